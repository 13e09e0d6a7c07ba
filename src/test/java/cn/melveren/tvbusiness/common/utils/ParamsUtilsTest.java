/*
 * Checks ParamsUtils.getMi against an expected value built here with the JDK's MD5. The expected
 * value is the MD5 of the keys and values joined in key order, followed by the fixed suffix "111",
 * then hashed again.
 */
package cn.melveren.tvbusiness.common.utils;

import org.junit.Test;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

public class ParamsUtilsTest {

    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        // BigInteger(1, d) reads the digest as positive, and %032X writes 32 uppercase hex digits,
        // padding so leading zero bytes are kept.
        return String.format("%032X", new BigInteger(1, d));
    }

    /**
     * Makes one single-entry map per pair, in argument order, so any ordering must come from getMi
     * itself. An odd count throws ArrayIndexOutOfBoundsException.
     */
    private static List<Map<String, String>> params(String... kv) {
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < kv.length; i += 2) {
            Map<String, String> m = new HashMap<>();
            m.put(kv[i], kv[i + 1]);
            list.add(m);
        }
        return list;
    }

    @Test
    public void signIsUpperMd5OfUpperMd5OfKeysSortedIgnoringCasePlusToken() throws Exception {
        assertEquals(md5(md5("formatjsonsign_typeMD5timestamp1500000000") + "111"),
                ParamsUtils.getMi(params("timestamp", "1500000000", "format", "json", "sign_type", "MD5")));
        // cat, Beta and alpha sort case-insensitively to alpha, Beta, cat. A case-sensitive sort
        // would put Beta first and fail this assertion.
        assertEquals(md5(md5("alpha1Beta2cat3") + "111"),
                ParamsUtils.getMi(params("cat", "3", "Beta", "2", "alpha", "1")));
    }
}
