/*
 * Checks both directions of DateConverterGTW, and that a null date and an empty text map to each
 * other.
 */
package br.com.tortetec.gateway.sample.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.time.LocalDate;

import org.junit.jupiter.api.Test;

class DateConverterGTWTest {

	private final DateConverterGTW converter = new DateConverterGTW();

	@Test
	void showsAndReadsDayMonthYear() {
		// 5 January 2026 becomes 05/01/2026: day first, with day and month padded to two digits.
		assertEquals("05/01/2026", converter.toString(LocalDate.of(2026, 1, 5)));
		assertEquals(LocalDate.of(2026, 1, 5), converter.fromString("05/01/2026"));
	}

	@Test
	void emptyTextIsNoDate() {
		assertEquals("", converter.toString(null));
		assertNull(converter.fromString(""));
	}
}
