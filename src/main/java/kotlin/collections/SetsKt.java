/*
 * Gives static set helpers one class to call through. Each method forwards unchanged to
 * SetsKt__SetsKt, SetsKt__SetsJVMKt or the superclass SetsKt___SetsKt and returns that result.
 */
package kotlin.collections;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public abstract class SetsKt extends kotlin.collections.SetsKt___SetsKt {
  public SetsKt() { }

  @NotNull
  public static <T> Set<T> emptySet() {
    return kotlin.collections.SetsKt__SetsKt.emptySet();
  }

  @NotNull
  public static <T> Set<T> setOf(T element) {
    return kotlin.collections.SetsKt__SetsJVMKt.setOf(element);
  }

  @NotNull
  public static <T> Set<T> setOf(@NotNull T... elements) {
    return kotlin.collections.SetsKt__SetsKt.setOf(elements);
  }

  @NotNull
  public static <T> Set<T> createSetBuilder() {
    return kotlin.collections.SetsKt__SetsJVMKt.createSetBuilder();
  }

  @NotNull
  public static <T> Set<T> build(@NotNull Set<T> builder) {
    return kotlin.collections.SetsKt__SetsJVMKt.build(builder);
  }

  @NotNull
  public static <T> Set<T> plus(@NotNull Set<? extends T> set, @NotNull Iterable<? extends T> elements) {
    return kotlin.collections.SetsKt___SetsKt.plus(set, elements);
  }
}
