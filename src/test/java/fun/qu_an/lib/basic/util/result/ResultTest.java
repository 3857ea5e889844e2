/*
 * Checks Result: its factories for success, ineffective, failure and exception, the reason text,
 * toString, and the sub result that equality and hashCode take into account.
 */
package fun.qu_an.lib.basic.util.result;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class ResultTest {
	@Test
	void factoriesGiveTheKindAndReason() {
		assertTrue(Result.success().isSucceeded());
		assertTrue(Result.ineffective("nothing to do").isIneffective());
		Result failure = Result.failure("disk full");
		assertTrue(failure.isFailed());
		assertFalse(failure.isSucceeded());
		assertEquals("disk full", failure.message());
		// A blank reason gives the same shared instance as no reason, and so does a null reason
		// for success.
		assertSame(Result.failure(), Result.failure(" "));
		assertSame(Result.success(), Result.success(null));
		// toString gives the kind, then ": " and the reason when there is one, or the kind alone
		// when there is none.
		assertEquals("FAILURE: disk full", failure.toString());
		assertEquals("SUCCESS", Result.success().toString());
	}

	@Test
	void subResultMakesANewResultThatEqualityFollows() {
		Result failure = Result.failure("disk full");
		// subResult with an argument returns a new Result, and failure itself keeps no sub result.
		Result withSub = failure.subResult(Result.ineffective("retry"));

		assertNull(failure.subResult());
		assertEquals(Result.ineffective("retry"), withSub.subResult());
		// A different sub result, or none at all, makes two results with the same reason unequal.
		assertNotEquals(failure, withSub);
		assertEquals(Result.failure("disk full").subResult(Result.ineffective("retry")), withSub);
		// Results built the same way separately are equal, and their hash codes match.
		assertEquals(withSub.hashCode(), Result.failure("disk full").subResult(Result.ineffective("retry")).hashCode());
		assertNotEquals(withSub, failure.subResult(Result.ineffective("other")));
	}

	@Test
	void exceptionGivesAFailureNamingTheException() {
		Result result = Result.exception(new IOException("disk full"));

		assertTrue(result.isFailed());
		// The message is the exception's toString form: the class name, then ": " and its message.
		assertEquals("java.io.IOException: disk full", result.message());
	}
}
