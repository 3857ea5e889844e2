/*
 * Three-state outcome without a message, with one boolean test per state.
 */
package fun.qu_an.lib.basic.util.result;

/**
 * Represents operation result.
 */
public enum SimpleResult {
	SUCCESS, FAILURE, INEFFECTIVE;

	public boolean success() {
		return this == SUCCESS;
	}

	public boolean failure() {
		return this == FAILURE;
	}

	public boolean ineffective() {
		return this == INEFFECTIVE;
	}
}
