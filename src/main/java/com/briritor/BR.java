/*
 * Static integer constants, one per name, with _all fixed at zero.
 */
package com.briritor;

public class BR {
  public static final int ClickHandler = 0x1;

  public static final int click = 0x2;

  public static final int clickEvent = 0x3;

  public static final int clickHandler = 0x4;

  public static final int _all = 0x0;
}
