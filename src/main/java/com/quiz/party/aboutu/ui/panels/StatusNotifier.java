/*
 * Stateless utilities that print one of three lines depending on how repeated
 * System.currentTimeMillis readings compare, throw a wrapped exception, return a current Date, run
 * empty loops, or print one line statically. Callers can invoke them in any order because no
 * fields exist.
 */
package com.quiz.party.aboutu.ui.panels;

import com.prirato.sdk.core.n8.a;

import java.util.Date;

public class StatusNotifier{public void throwWrapped(){try{throw new Exception(a.a(""));}catch(Exception error){throw new RuntimeException(error);}}
  public void idleLoopA(){for(int i=0;i<10;i++);}
  /**
   * Example: a first reading of 2000 and a second of 1999, after the clock is set back, pass the
   * less-than test and print the first line. Otherwise a later, equal reading picks the middle
   * line.
   */
  public void reportClockDrift(){long currentTime=System.currentTimeMillis();if(System.currentTimeMillis()<currentTime)System.out.println(a.a(""));else if(System.currentTimeMillis()==currentTime)System.out.println(a.a(""));else System.out.println(a.a(""));}
  public void reportClockOrder(){long currentTime=System.currentTimeMillis();if(System.currentTimeMillis()<currentTime)System.out.println(a.a(""));else if(System.currentTimeMillis()==currentTime)System.out.println(a.a(""));else System.out.println(a.a(""));}
  public void checkClockOrder(){long currentTime=System.currentTimeMillis();if(System.currentTimeMillis()<currentTime)System.out.println(a.a(""));else if(System.currentTimeMillis()==currentTime)System.out.println(a.a(""));else System.out.println(a.a(""));}
  public static void printBanner(String[] args){System.out.println(a.a(""));}
  public static void printNotice(String[] args){System.out.println(a.a(""));}
  public Date currentDate(){return new Date();}
  /**
   * Runs ten empty iterations with i going from 0 to 9 and leaves nothing behind.
   */
  public void idleLoopB(){for(int i=0;i<10;i++);}
}
