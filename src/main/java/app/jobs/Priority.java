/*
 * Lists four priority levels, declared in order from IMMEDIATE down to LOW.
 */
package app.jobs;

public enum Priority {
  IMMEDIATE,
  HIGH,
  NORMAL,
  LOW
}
