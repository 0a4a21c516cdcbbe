package com.mirivo.fiscalprinter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The named fields of a printer reply, under the keys the driver method puts them.
 */
public class FiscalResponse {

	private final Map<String, String> fields;

	/**
	 * @param fieldCount the number of fields the driver method puts
	 */
	public FiscalResponse(int fieldCount) {
		fields = new LinkedHashMap<String, String>(Math.max(fieldCount, 1) * 2);
	}

	public void put(String key, String value) {
		fields.put(key, value);
	}

	/** The field under key, or null when the reply has none. */
	public String get(String key) {
		return fields.get(key);
	}
}
