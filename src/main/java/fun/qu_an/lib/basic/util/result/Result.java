/*
 * Immutable outcome value carrying one of three states, a message and an optional nested Result.
 * Factories return shared constants when no non-blank reason is given and build new instances
 * otherwise. subResult(Result) returns a copy, so the shared constants are never altered, and
 * equality compares state, message and nested result recursively.
 */
package fun.qu_an.lib.basic.util.result;

import java.util.Objects;
import java.util.concurrent.CompletableFuture;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Represents operation result.
 *
 * <pre>{@link
 * public Result Action() {
 * 	if(x) { //Calling functions with more detailed return types
 * 		return OtherFunction();
 * 	}
 * 	return INEFFECTIVE {@link #ineffective} ;
 * }
 * }</pre>
 */
public class Result {

	/* ----------------------------------- const ----------------------------------- */

	private static final Result
			SUCCESS = new Result("", ActionResult.SUCCESS),
			INEFFECTIVE = new Result("", ActionResult.INEFFECTIVE),
			FAILURE = new Result("", ActionResult.FAILURE);

	/* ----------------------------------- req ----------------------------------- */

	@NotNull
	private final String message;
	@NotNull
	private final ActionResult actionResult;
	/**
	 * Null means no nested result; hasSubResult tests exactly this.
	 */
	@Nullable
	private final Result subResult;

	protected Result(@Nullable String message, @NotNull ActionResult actionResult) {
		this(message, actionResult, null);
	}

	protected Result(@Nullable String message, ActionResult actionResult, @Nullable Result subResult) {
		// A null message is stored as an empty string, which keeps toString, equals and hashCode
		// free of null checks on it.
		this.message = message != null ? message : "";
		this.actionResult = Objects.requireNonNull(actionResult);
		this.subResult = subResult;
	}

	/* ----------------------------------- get & set ----------------------------------- */

	public @NotNull Result subResult(Result subResult) {
		// Builds a new Result with the same state and message instead of mutating this one, since
		// the constants are shared by every caller.
		return new Result(message, actionResult, subResult);
	}

	public boolean hasSubResult() {
		return subResult != null;
	}

	public @Nullable Result subResult() {
		return subResult;
	}

	public boolean isSucceeded() {
		return actionResult == ActionResult.SUCCESS;
	}

	public boolean isFailed() {
		return actionResult == ActionResult.FAILURE;
	}

	public boolean isIneffective() {
		return actionResult == ActionResult.INEFFECTIVE;
	}

	public @NotNull String message() {
		return message;
	}

	/* ----------------------------------- new ----------------------------------- */

	public static Result success() {
		return SUCCESS;
	}

	public static Result success(@Nullable String reason) {
		// Null or whitespace-only reasons fall back to the shared constant, e.g. success("  ")
		// returns the same object as success().
		return (reason == null) || reason.isBlank() ? SUCCESS : new Result(reason, ActionResult.SUCCESS);
	}

	public static Result ineffective() {
		return INEFFECTIVE;
	}

	public static Result ineffective(@Nullable String reason) {
		return (reason == null) || reason.isBlank() ? INEFFECTIVE : new Result(reason, ActionResult.INEFFECTIVE);
	}

	public static Result failure() {
		return FAILURE;
	}

	public static Result failure(@Nullable String reason) {
		return (reason == null) || reason.isBlank() ? FAILURE : new Result(reason, ActionResult.FAILURE);
	}

	public static Result exception(@NotNull Throwable throwable) {
		// The stack trace is printed on another thread, so this call returns without waiting for
		// it.
		CompletableFuture.runAsync(throwable::printStackTrace);
		// E.g. an IllegalStateException with message boom gives the failure text
		// java.lang.IllegalStateException: boom; a null message appears as null.
		return failure(throwable.getClass().getName() + ": " + throwable.getMessage());
	}

	/* ----------------------------------- override ----------------------------------- */


	@Override
	public @NotNull String toString() {
		// Prints just the state name when the message is blank, e.g. SUCCESS, and otherwise e.g.
		// FAILURE: timeout.
		return actionResult.name() + (message.isBlank() ? "" : ": " + message);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Result result)) return false;

		// A copy made by subResult(null) therefore equals the constant it came from.
		if (!Objects.equals(message, result.message)) return false;
		if (actionResult != result.actionResult) return false;
		return Objects.equals(subResult, result.subResult);
	}

	@Override
	public int hashCode() {
		// Mixes the same three fields as equals, so equal results hash alike.
		int result = message.hashCode();
		result = 31 * result + actionResult.hashCode();
		result = 31 * result + (subResult != null ? subResult.hashCode() : 0);
		return result;
	}

	/* ---------------------------------- ActionResult ---------------------------------- */

	protected enum ActionResult {
		//proceed as normal
		SUCCESS,
		//do nothing
		INEFFECTIVE,
		//abort
		FAILURE
	}
}
