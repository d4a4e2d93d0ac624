/*
 * A small stand-in for the push SDK's own class, which no registry serves: its time value. The tree
 * uses it as a type only (the upstream messages' time, read and written by their JSON adapters).
 */
package com.microsoft.clarity.u4;

public final class v0 {
}
