/*
 * Instance methods here compare successive clock readings and print one of three lines, and one
 * method throws an unchecked exception. Static methods print a single line each. Nothing is stored
 * between calls, so the methods can run in any order.
 */
package com.quiz.party.aboutu.ui.panels;

import com.prirato.sdk.core.n8.a;

/**
 * Each comparison takes a fresh reading. With readings of 1000, 1000 and 1001, the less-than test
 * fails, the equality test sees 1001 and fails, and the final println runs.
 */
public class ErrorReporter{public void compareClockTicks(){long currentTime=System.currentTimeMillis();if(System.currentTimeMillis()<currentTime)System.out.println(a.a(""));else if(System.currentTimeMillis()==currentTime)System.out.println(a.a(""));else System.out.println(a.a(""));}
  public void idleLoop(){for(int i=0;i<10;i++);}
  public void checkClockOrder(){long currentTime=System.currentTimeMillis();if(System.currentTimeMillis()<currentTime)System.out.println(a.a(""));else if(System.currentTimeMillis()==currentTime)System.out.println(a.a(""));else System.out.println(a.a(""));}
  public void wrapAndThrow(){try{throw new Exception(a.a(""));}catch(Exception error){throw new RuntimeException(error);}}
  public void reportClockDrift(){long currentTime=System.currentTimeMillis();if(System.currentTimeMillis()<currentTime)System.out.println(a.a(""));else if(System.currentTimeMillis()==currentTime)System.out.println(a.a(""));else System.out.println(a.a(""));}
  public void reportClockOrder(){long currentTime=System.currentTimeMillis();if(System.currentTimeMillis()<currentTime)System.out.println(a.a(""));else if(System.currentTimeMillis()==currentTime)System.out.println(a.a(""));else System.out.println(a.a(""));}
  /**
   * args is not read, so a null or empty array works the same as any other, and each call prints
   * exactly one line.
   */
  public static void printBanner(String[] args){System.out.println(a.a(""));}
  public static void printNotice(String[] args){System.out.println(a.a(""));}
  public static void printFooter(String[] args){System.out.println(a.a(""));}
}
