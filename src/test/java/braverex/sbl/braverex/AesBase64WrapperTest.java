/*
 * Checks that AesBase64Wrapper turns a token into Base64 of AES ciphertext that decrypts back with
 * its KEY.
 */
package braverex.sbl.braverex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class AesBase64WrapperTest {

	@Test
	public void tokenIsAesEncryptedThenBase64AndDecryptsBack() throws Exception {
		String token = "YOUR_API_TOKEN";
		String encoded = new AesBase64Wrapper().encryptAndEncode(token);

		byte[] encrypted = Base64.getDecoder().decode(encoded);
		// Under PKCS5 padding the 14-byte token fills one 16-byte block, so exactly 16 bytes come
		// back; a token of 16 bytes or more would need a second block.
		assertEquals(16, encrypted.length);
		assertNotEquals(token, new String(encrypted, StandardCharsets.UTF_8));
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AesBase64Wrapper.KEY.getBytes(StandardCharsets.UTF_8), "AES"));
		assertEquals(token, new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8));
	}
}
