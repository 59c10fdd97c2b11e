/*
 * Int constants naming inbox providers; with SOURCE retention the annotation is discarded at
 * compile time.
 */
package net.belbetec.settopbox.ui.inboxtv.viewmodel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface InboxProvider {
  int NONE = 0;

  int ELVETO = 1;

  int AMS = 2;
}
