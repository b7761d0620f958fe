package br.com.tortetec.gateway.sample.util;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import javafx.util.StringConverter;

/**
 * Shows and reads the date pickers' dates as dd/MM/yyyy; an empty text is no date.
 */
public class DateConverterGTW extends StringConverter<LocalDate> {

	private DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.forLanguageTag("pt-BR"));

	@Override
	public String toString(LocalDate date) {
		return date == null ? "" : formatter.format(date);
	}

	@Override
	public LocalDate fromString(String string) {
		return string == null || string.isEmpty() ? null : LocalDate.parse(string, formatter);
	}

}
