/*
 * Encrypts text with Blowfish in ECB mode and PKCS5 padding. init must run before encrypt.
 */
package com.galdelio.telmerex.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Blowfish over the key that the caller gives. It only encrypts.
 */
public class Blowfish {

	private SecretKeySpec key;

	public void init(boolean encrypt, byte[] key) {
		this.key = new SecretKeySpec(key, "Blowfish");
	}

	public byte[] encrypt(String text) {
		try {
			Cipher cipher = Cipher.getInstance("Blowfish/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			// Output is padded up to a multiple of 8 bytes. For example, 5 UTF-8 bytes give 8, and
			// 8 bytes give 16.
			return cipher.doFinal(text.getBytes("UTF-8"));
		} catch (Exception e) {
			// Any failure is rethrown unchecked, so callers get no checked exception.
			throw new RuntimeException(e);
		}
	}
}
