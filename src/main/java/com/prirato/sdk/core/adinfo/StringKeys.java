/*
 * Holds fifty-eight string constants, stringKey00 through stringKey57, each set from
 * StringDecoder.decode when the class is initialized, plus two lookup methods that turn one of
 * those constants into another. Both methods compare the argument with the constants using equals
 * in a fixed order and return whatever is paired with the first match, so every result depends
 * only on what the decoder produced. normalizeKey checks a short list of inputs and falls back to
 * stringKey04. decodeKey checks stringKey01 through stringKey57; for several late keys and for
 * unmatched input it returns a freshly decoded string instead of a stored field. No shown code
 * changes any state after class initialization.
 */
package com.prirato.sdk.core.adinfo;

import com.prirato.sdk.core.codec.StringDecoder;

/**
 * Every shown member is static, so callers use the class name directly.
 */
public final class StringKeys {

    /**
     * Static fields are assigned in declaration order during class initialization, so the first
     * use of any StringKeys member runs StringDecoder.decode for every field before that member is
     * read. An unchecked exception from decode at this stage surfaces as
     * ExceptionInInitializerError.
     */
    public static final String stringKey00 = StringDecoder.decode("");
    public static final String stringKey01 = StringDecoder.decode("");
    public static final String stringKey02 = StringDecoder.decode("");
    public static final String stringKey03 = StringDecoder.decode("");
    public static final String stringKey04 = StringDecoder.decode("");
    public static final String stringKey05 = StringDecoder.decode("");
    public static final String stringKey06 = StringDecoder.decode("");
    public static final String stringKey07 = StringDecoder.decode("");
    public static final String stringKey08 = StringDecoder.decode("");
    public static final String stringKey09 = StringDecoder.decode("");
    public static final String stringKey10 = StringDecoder.decode("");
    public static final String stringKey11 = StringDecoder.decode("");
    public static final String stringKey12 = StringDecoder.decode("");
    public static final String stringKey13 = StringDecoder.decode("");
    public static final String stringKey14 = StringDecoder.decode("");
    public static final String stringKey15 = StringDecoder.decode("");
    public static final String stringKey16 = StringDecoder.decode("");
    public static final String stringKey17 = StringDecoder.decode("");
    public static final String stringKey18 = StringDecoder.decode("");
    public static final String stringKey19 = StringDecoder.decode("");
    public static final String stringKey20 = StringDecoder.decode("");
    public static final String stringKey21 = StringDecoder.decode("");
    public static final String stringKey22 = StringDecoder.decode("");
    public static final String stringKey23 = StringDecoder.decode("");
    public static final String stringKey24 = StringDecoder.decode("");
    public static final String stringKey25 = StringDecoder.decode("");
    public static final String stringKey26 = StringDecoder.decode("");
    public static final String stringKey27 = StringDecoder.decode("");
    public static final String stringKey28 = StringDecoder.decode("");
    public static final String stringKey29 = StringDecoder.decode("");
    public static final String stringKey30 = StringDecoder.decode("");
    public static final String stringKey31 = StringDecoder.decode("");
    public static final String stringKey32 = StringDecoder.decode("");
    public static final String stringKey33 = StringDecoder.decode("");
    public static final String stringKey34 = StringDecoder.decode("");
    public static final String stringKey35 = StringDecoder.decode("");
    public static final String stringKey36 = StringDecoder.decode("");
    public static final String stringKey37 = StringDecoder.decode("");
    public static final String stringKey38 = StringDecoder.decode("");
    public static final String stringKey39 = StringDecoder.decode("");
    public static final String stringKey40 = StringDecoder.decode("");
    public static final String stringKey41 = StringDecoder.decode("");
    public static final String stringKey42 = StringDecoder.decode("");
    public static final String stringKey43 = StringDecoder.decode("");
    public static final String stringKey44 = StringDecoder.decode("");
    public static final String stringKey45 = StringDecoder.decode("");
    public static final String stringKey46 = StringDecoder.decode("");
    public static final String stringKey47 = StringDecoder.decode("");
    public static final String stringKey48 = StringDecoder.decode("");
    public static final String stringKey49 = StringDecoder.decode("");
    public static final String stringKey50 = StringDecoder.decode("");
    public static final String stringKey51 = StringDecoder.decode("");
    public static final String stringKey52 = StringDecoder.decode("");
    public static final String stringKey53 = StringDecoder.decode("");
    public static final String stringKey54 = StringDecoder.decode("");
    public static final String stringKey55 = StringDecoder.decode("");
    public static final String stringKey56 = StringDecoder.decode("");
    public static final String stringKey57 = StringDecoder.decode("");

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    // Maps a small set of keys to their counterparts; anything else yields stringKey04.
    public static String normalizeKey(String key) {
        // key must not be null, since key.equals is called on it directly and a null argument
        // throws NullPointerException. Branches are tested top to bottom and the first equal
        // constant decides the result, so if two constants decoded to the same text, only the
        // earlier branch could ever match.
        if (key.equals(stringKey01)) {
            return stringKey00;
        } else if (key.equals(stringKey02)) {
            return stringKey01;
        } else if (key.equals(stringKey03)) {
            // stringKey03 is the one input this method returns unchanged.
            return stringKey03;
        } else if (key.equals(stringKey04)) {
            // Passing stringKey04 gives stringKey02, not stringKey04. A stringKey04 result
            // therefore comes from the fallback below, not from this branch.
            return stringKey02;
        } else if (key.equals(stringKey07)) {
            return stringKey05;
        } else if (key.equals(stringKey08)) {
            return stringKey06;
        }
        // stringKey00, stringKey05, stringKey06 and stringKey09 onward are not tested, so they end
        // here unless their values equal a tested constant. For example, normalizeKey(stringKey05)
        // returns stringKey04.
        return stringKey04;
    }

    // Maps each known key to its counterpart key; unmatched keys yield a decoded fallback.
    public static String decodeKey(String key) {
        // The null rule and first-match order are the same as in normalizeKey. This mapping does
        // not undo normalizeKey: stringKey01 gives stringKey00 there but stringKey09 here.
        if (key.equals(stringKey01)) {
            return stringKey09;
        } else if (key.equals(stringKey02)) {
            // stringKey02 maps to itself, so passing it back in repeatedly returns the same value.
            return stringKey02;
        } else if (key.equals(stringKey03)) {
            return stringKey04;
        } else if (key.equals(stringKey04)) {
            return stringKey10;
        } else if (key.equals(stringKey05)) {
            return stringKey03;
        } else if (key.equals(stringKey06)) {
            return stringKey08;
        } else if (key.equals(stringKey07)) {
            return stringKey00;
        } else if (key.equals(stringKey08)) {
            return stringKey06;
        } else if (key.equals(stringKey09)) {
            // Results can be passed back in as inputs. Starting from stringKey01, the chain runs
            // stringKey09, stringKey22, stringKey35, stringKey46, stringKey57, and finally a
            // decoded string from the stringKey57 branch.
            return stringKey22;
        } else if (key.equals(stringKey10)) {
            return stringKey18;
        } else if (key.equals(stringKey11)) {
            return stringKey17;
        } else if (key.equals(stringKey12)) {
            return stringKey11;
        } else if (key.equals(stringKey13)) {
            return stringKey01;
        } else if (key.equals(stringKey14)) {
            return stringKey31;
        } else if (key.equals(stringKey15)) {
            return stringKey32;
        } else if (key.equals(stringKey16)) {
            return stringKey26;
        } else if (key.equals(stringKey17)) {
            return stringKey12;
        } else if (key.equals(stringKey18)) {
            return stringKey19;
        } else if (key.equals(stringKey19)) {
            return stringKey20;
        } else if (key.equals(stringKey20)) {
            return stringKey33;
        } else if (key.equals(stringKey21)) {
            return stringKey34;
        } else if (key.equals(stringKey22)) {
            return stringKey35;
        } else if (key.equals(stringKey23)) {
            return stringKey24;
        } else if (key.equals(stringKey24)) {
            return stringKey30;
        } else if (key.equals(stringKey25)) {
            // Like stringKey02, stringKey25 maps to itself, so repeated calls on it never change
            // the value.
            return stringKey25;
        } else if (key.equals(stringKey26)) {
            return stringKey28;
        } else if (key.equals(stringKey27)) {
            return stringKey29;
        } else if (key.equals(stringKey28)) {
            return stringKey27;
        } else if (key.equals(stringKey29)) {
            return stringKey36;
        } else if (key.equals(stringKey30)) {
            return stringKey38;
        } else if (key.equals(stringKey31)) {
            return stringKey39;
        } else if (key.equals(stringKey32)) {
            return stringKey40;
        } else if (key.equals(stringKey33)) {
            return stringKey44;
        } else if (key.equals(stringKey34)) {
            return stringKey45;
        } else if (key.equals(stringKey35)) {
            return stringKey46;
        } else if (key.equals(stringKey36)) {
            return stringKey47;
        } else if (key.equals(stringKey37)) {
            return stringKey48;
        } else if (key.equals(stringKey38)) {
            return stringKey51;
        } else if (key.equals(stringKey39)) {
            return stringKey49;
        } else if (key.equals(stringKey40)) {
            return stringKey52;
        } else if (key.equals(stringKey41)) {
            return stringKey53;
        } else if (key.equals(stringKey42)) {
            return stringKey54;
        } else if (key.equals(stringKey43)) {
            return stringKey55;
        } else if (key.equals(stringKey44)) {
            return stringKey56;
        } else if (key.equals(stringKey45)) {
            return stringKey42;
        } else if (key.equals(stringKey46)) {
            return stringKey57;
        } else if (key.equals(stringKey47)) {
            return stringKey05;
        } else if (key.equals(stringKey48)) {
            return stringKey37;
        } else if (key.equals(stringKey49)) {
            // From here on, some branches call decode on every invocation instead of returning a
            // stored constant. stringKey49 through stringKey52 and stringKey54 through stringKey57
            // take this path, while stringKey53 still returns the field stringKey50.
            return StringDecoder.decode("");
        } else if (key.equals(stringKey50)) {
            return StringDecoder.decode("");
        } else if (key.equals(stringKey51)) {
            return StringDecoder.decode("");
        } else if (key.equals(stringKey52)) {
            return StringDecoder.decode("");
        } else if (key.equals(stringKey53)) {
            return stringKey50;
        } else if (key.equals(stringKey54)) {
            return StringDecoder.decode("");
        } else if (key.equals(stringKey55)) {
            return StringDecoder.decode("");
        } else if (key.equals(stringKey56)) {
            return StringDecoder.decode("");
        } else if (key.equals(stringKey57)) {
            return StringDecoder.decode("");
        }
        // Any input that matches none of the fifty-seven tested constants also gets a decoded
        // string rather than a field. That includes stringKey00, which no branch tests.
        return StringDecoder.decode("");
    }
}
