/*
 * Gives static range helpers one class to call through. Each method forwards unchanged to the
 * same-named static in the superclass RangesKt___RangesKt and returns that result.
 */
package kotlin.ranges;

import kotlin.random.Random;

import org.jetbrains.annotations.NotNull;

public abstract class RangesKt extends RangesKt___RangesKt {
  public RangesKt() { }

  @NotNull
  public static IntRange until(int from, int to) {
    return RangesKt___RangesKt.until(from, to);
  }

  /**
   * The int and long overloads differ only in range type; both draw from the given Random.
   */
  public static int random(@NotNull IntRange range, @NotNull Random random) {
    return RangesKt___RangesKt.random(range, random);
  }

  public static long random(@NotNull LongRange range, @NotNull Random random) {
    return RangesKt___RangesKt.random(range, random);
  }

  @NotNull
  public static IntProgression step(@NotNull IntProgression range, int step) {
    return RangesKt___RangesKt.step(range, step);
  }

  @NotNull
  public static IntProgression downTo(int from, int to) {
    return RangesKt___RangesKt.downTo(from, to);
  }

  public static int coerceAtLeast(int from, int minimum) {
    return RangesKt___RangesKt.coerceAtLeast(from, minimum);
  }

  public static long coerceAtLeast(long from, long minimum) {
    return RangesKt___RangesKt.coerceAtLeast(from, minimum);
  }

  public static int coerceAtMost(int from, int maximum) {
    return RangesKt___RangesKt.coerceAtMost(from, maximum);
  }

  public static long coerceAtMost(long from, long maximum) {
    return RangesKt___RangesKt.coerceAtMost(from, maximum);
  }

  /**
   * For example, coerceIn(7, 0, 5) returns 5 and coerceIn(-2, 0, 5) returns 0.
   */
  public static int coerceIn(int from, int minimum, int maximum) {
    return RangesKt___RangesKt.coerceIn(from, minimum, maximum);
  }

  public static long coerceIn(long from, long minimum, long maximum) {
    return RangesKt___RangesKt.coerceIn(from, minimum, maximum);
  }
}
