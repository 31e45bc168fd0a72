package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every method delegates unchanged, so null, empty and duplicate-key behaviour comes from
 * MapBuilders, RangeUtils or MapUtilsBase.
 */
public final class MapUtils extends MapUtilsBase {
   /**
    * Raw types: callers get no compile-time key or value type checks.
    */
   public static Map emptyMap() {
      return MapBuilders.emptyMap();
   }

   public static Map mapOf(Pair... pairs) {
      return MapBuilders.mapOf(pairs);
   }

   public static Map toMap(Iterable iterable) {
      return MapBuilders.toMap(iterable);
   }

   public static Map toMutableMap(Map map) {
      return MapBuilders.toMutableMap(map);
   }

   public static List toList(Map map) {
      return MapUtilsBase.toList(map);
   }

   public static HashMap hashMapOf(Pair... pairs) {
      return MapBuilders.hashMapOf(pairs);
   }

   /**
    * The returned capacity is whatever RangeUtils computes from expectedSize.
    */
   public static int mapCapacity(int expectedSize) {
      return RangeUtils.mapCapacity(expectedSize);
   }

   public static Map optimizeReadOnlyMap(Map map) {
      return MapBuilders.optimizeReadOnlyMap(map);
   }
}
