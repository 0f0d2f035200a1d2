/*
 * Holds twelve three-letter language code strings and ten int slot values 0 to 9, each slot equal
 * to the digit in its name. All are package-private compile-time constants, so only this package
 * can read them, and javac copies the values into each reader.
 */
package com.solsatra.android.GAND.GloftF3HP;

public final class LocaleConstants
{

    static final String LANG_FRENCH = "fra";
    static final String LANG_GERMAN = "deu";
    static final String LANG_ITALIAN = "ita";
    static final String LANG_SPANISH = "spa";
    static final String LANG_JAPANESE = "jpn";
    static final String LANG_ENGLISH = "eng";
    static final String LANG_BRAZILIAN = "bra";
    static final String LANG_PORTUGUESE = "por";
    static final String LANG_KOREAN = "kor";
    static final String LANG_MANDARIN = "cmn";
    static final String LANG_CHINESE = "zho";
    static final String LANG_RUSSIAN = "rus";
    static final int SLOT_0 = 0;
    static final int SLOT_1 = 1;
    static final int SLOT_2 = 2;
    static final int SLOT_3 = 3;
    static final int SLOT_4 = 4;
    static final int SLOT_5 = 5;
    static final int SLOT_6 = 6;
    static final int SLOT_7 = 7;
    static final int SLOT_8 = 8;
    static final int SLOT_9 = 9;

    public LocaleConstants()
    {
    }
}
