// Stand-in for fr.univlr.cri.util.CRIpto, written from this library's calls: a one-way encoding (SHA-256, hex).
package fr.univlr.cri.util;

import java.security.MessageDigest;

public class CRIpto {
	public static String crypt(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"));
			StringBuffer hex = new StringBuffer();
			for (int i = 0; i < digest.length; i++)
				hex.append(Integer.toHexString((digest[i] & 0xff) | 0x100).substring(1));
			return hex.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
