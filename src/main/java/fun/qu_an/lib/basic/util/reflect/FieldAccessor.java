package fun.qu_an.lib.basic.util.reflect;

/**
 * Reads and writes one field of a config object; a library caller hands in the implementation.
 */
public interface FieldAccessor {
}
