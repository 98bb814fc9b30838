package com.parse;

/** The application class initializes Parse for every test; this lets the next test do it again. */
public class ParseReset {

  public static void reset() {
    // Robolectric grants no runtime permission, so the command cache never got its connectivity
    // notifier and cannot be destroyed; drop it instead.
    Parse.eventuallyQueue = null;
    Parse.destroy();
  }
}
