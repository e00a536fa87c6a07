package lanvoVo;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

// cifra un testo con una chiave DES: stessa chiave e stesso testo danno sempre la stessa stringa
public class DesEncrypter {
	private Cipher ecipher;

	public DesEncrypter(SecretKey key) throws Exception {
		ecipher = Cipher.getInstance("DES");
		ecipher.init(Cipher.ENCRYPT_MODE, key);
	}

	// il testo cifrato, scritto in Base64
	public String encrypt(String str) throws Exception {
		return Base64.getEncoder().encodeToString(ecipher.doFinal(str.getBytes("UTF-8")));
	}
}
