/*
 * Units a tempban can be given in, each with its length in seconds and a plural display name.
 */
package de.calvalio.banmanager.util;

import java.util.ArrayList;
import java.util.List;

public enum BanUnit {

	SECOND("Seconds", 1),
	MINUTE("Minutes", 60),
	HOUR("Hours", 3600),
	DAY("Days", 86400),
	WEEK("Weeks", 604800);

	private String name;
	private int toSecond;

	private BanUnit(String name, int toSecond) {
		this.name = name;
		this.toSecond = toSecond;
	}

	public String getName() {
		return name;
	}

	public int getToSecond() {
		return toSecond;
	}

	public static List<String> getUnitsAsString() {
		List<String> units = new ArrayList<>();
		for (BanUnit unit : values())
			units.add(unit.getName().toLowerCase());
		return units;
	}

	/**
	 * Matches the plural name ignoring case, so "hours" gives HOUR, while "hour" or "years" gives
	 * null.
	 */
	public static BanUnit getUnit(String unit) {
		for (BanUnit banUnit : values())
			if (banUnit.getName().equalsIgnoreCase(unit))
				return banUnit;
		return null;
	}
}
