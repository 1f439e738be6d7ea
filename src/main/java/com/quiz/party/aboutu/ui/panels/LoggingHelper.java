/*
 * Stateless helpers that print a line chosen by comparing clock readings, return a new Date set to
 * the current time, run empty ten-step loops, or print one line from static methods.
 */
package com.quiz.party.aboutu.ui.panels;

import com.prirato.sdk.core.n8.a;

import java.util.Date;

public class LoggingHelper{public void compareClockTicks(){long currentTime=System.currentTimeMillis();if(System.currentTimeMillis()<currentTime)System.out.println(a.a(""));else if(System.currentTimeMillis()==currentTime)System.out.println(a.a(""));else System.out.println(a.a(""));}
  public Date newDateStamp(){return new Date();}
  public void idleLoopA(){for(int i=0;i<10;i++);}
  /**
   * The args parameter is not used; the call prints one line to standard output.
   */
  public static void printBanner(String[] args){System.out.println(a.a(""));}
  public static void printNotice(String[] args){System.out.println(a.a(""));}
  public Date currentDate(){return new Date();}
  public static void printFooter(String[] args){System.out.println(a.a(""));}
  public void idleLoopB(){for(int i=0;i<10;i++);}
  public Date dateStamp(){return new Date();}
}
