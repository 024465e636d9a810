/*
 * Gives static map helpers one class to call through. Each method passes its arguments unchanged
 * to the same-named method in MapsKt__MapsJVMKt or MapsKt__MapsKt and returns that result with no
 * logic of its own. Because the class extends MapsKt___MapsKt, the inherited helpers are reached
 * through this name too.
 */
package kotlin.collections;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;

public abstract class MapsKt extends kotlin.collections.MapsKt___MapsKt {
  public MapsKt() { }

  /**
   * K and V play no part here, and only expectedSize reaches the delegate.
   */
  public static <K, V> int mapCapacity(int expectedSize) {
    return kotlin.collections.MapsKt__MapsJVMKt.mapCapacity(expectedSize);
  }

  /**
   * The return type is Object rather than V, so callers must cast the result.
   */
  public static <K, V> Object getValue(@NotNull Map<K, ? extends V> map, Object key) {
    return kotlin.collections.MapsKt__MapsKt.getValue(map, key);
  }

  @NotNull
  public static <K, V> Map<K, V> emptyMap() {
    return kotlin.collections.MapsKt__MapsKt.emptyMap();
  }

  @NotNull
  public static <K, V> Map<K, V> mapOf(@NotNull Pair<? extends K, ? extends V> pair) {
    return kotlin.collections.MapsKt__MapsJVMKt.mapOf(pair);
  }

  @NotNull
  public static <K, V> Map<K, V> createMapBuilder() {
    return kotlin.collections.MapsKt__MapsJVMKt.createMapBuilder();
  }

  @NotNull
  public static <K, V> Map<K, V> build(@NotNull Map<K, V> builder) {
    return kotlin.collections.MapsKt__MapsJVMKt.build(builder);
  }

  @NotNull
  public static <K, V> HashMap<K, V> hashMapOf(@NotNull Pair<? extends K, ? extends V>... pairs) {
    return kotlin.collections.MapsKt__MapsKt.hashMapOf(pairs);
  }

  @NotNull
  public static <K, V> Map<K, V> mapOf(@NotNull Pair<? extends K, ? extends V>... pairs) {
    return kotlin.collections.MapsKt__MapsKt.mapOf(pairs);
  }

  @NotNull
  public static <K, V> Map<K, V> toMap(@NotNull Map<? extends K, ? extends V> map) {
    return kotlin.collections.MapsKt__MapsKt.toMap(map);
  }

  @NotNull
  public static <K, V> Map<K, V> toMutableMap(@NotNull Map<? extends K, ? extends V> map) {
    return kotlin.collections.MapsKt__MapsKt.toMutableMap(map);
  }

  @NotNull
  public static <T, K, V> Map<K, V> toMap(@NotNull Iterable<? extends T> iterable) {
    return kotlin.collections.MapsKt__MapsKt.toMap(iterable);
  }

  @NotNull
  public static <T, K, V> Map<K, V> toMap(@NotNull Sequence<? extends T> sequence) {
    return kotlin.collections.MapsKt__MapsKt.toMap(sequence);
  }
}
