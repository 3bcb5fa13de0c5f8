/*
 * Twelve raw resource ids in the 0x7f07 range: eight migration_ entries followed by four roboto_
 * entries.
 */
package eu.mirenia.furryarcher;

public final class RawIds {
	/**
	 * The migration ids are contiguous, so migration_n equals migration_01 + (n - 1), e.g.
	 * migration_05 = 0x7f070000 + 4.
	 */
	public static final int migration_01 = 0x7f070000;
	public static final int migration_02 = 0x7f070001;
	public static final int migration_03 = 0x7f070002;
	public static final int migration_04 = 0x7f070003;
	public static final int migration_05 = 0x7f070004;
	public static final int migration_06 = 0x7f070005;
	public static final int migration_07 = 0x7f070006;
	public static final int migration_08 = 0x7f070007;
	public static final int roboto_bold = 0x7f070008;
	public static final int roboto_bolditalic = 0x7f070009;
	public static final int roboto_italic = 0x7f07000a;
	public static final int roboto_regular = 0x7f07000b;
}
