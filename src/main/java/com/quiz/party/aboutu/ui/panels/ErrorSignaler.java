/*
 * Methods here keep no state between calls. Some pick one of three printed lines by comparing
 * clock readings, some return fresh Date objects, and two turn a checked Exception into a
 * RuntimeException that callers do not have to declare.
 */
package com.quiz.party.aboutu.ui.panels;

import com.prirato.sdk.core.n8.a;

import java.util.Date;

public class ErrorSignaler{public void reportClockDrift(){long currentTime=System.currentTimeMillis();if(System.currentTimeMillis()<currentTime)System.out.println(a.a(""));else if(System.currentTimeMillis()==currentTime)System.out.println(a.a(""));else System.out.println(a.a(""));}
  public void reportClockOrder(){long currentTime=System.currentTimeMillis();if(System.currentTimeMillis()<currentTime)System.out.println(a.a(""));else if(System.currentTimeMillis()==currentTime)System.out.println(a.a(""));else System.out.println(a.a(""));}
  public Date dateStamp(){return new Date();}
  /**
   * The checked Exception is caught at once, so the caller sees it only as the cause of the
   * RuntimeException; getCause() returns it.
   */
  public void signalFatal(){try{throw new Exception(a.a(""));}catch(Exception error){throw new RuntimeException(error);}}
  public static void printWarning(String[] args){System.out.println(a.a(""));}
  /**
   * Counts i from 0 to 9 with an empty body and returns without changing any state.
   */
  public void pauseCycles(){for(int i=0;i<10;i++);}
  public void idleLoop(){for(int i=0;i<10;i++);}
  public void signalFailure(){try{throw new Exception(a.a(""));}catch(Exception error){throw new RuntimeException(error);}}
  public Date dateNow(){return new Date();}
}
