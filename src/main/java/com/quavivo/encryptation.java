/*
 * Decrypts one stored file into another folder. The password is hashed into an AES key, the first
 * 16 bytes of the source become the IV, and the rest is streamed through a decrypting cipher into
 * the target file. Like the other class modules, _initialize must run before use so that ba
 * exists, and callSub resolves no subs of its own.
 */
package com.quavivo;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

// Class module that decrypts the app's encrypted files.
// File format: a 16-byte IV followed by AES-256/CBC/PKCS5Padding ciphertext; key = SHA-256 of the password's UTF-8 bytes.
public class encryptation extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Sub table shared by every instance: the first instance to initialize loads it, and later
	 * ones reuse it.
	 */
	private static HashMap<String, Method> htSubs;

	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.quavivo.encryptation");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		// Runs _class_globals on every _initialize call, even when ba already exists.
		ba.raiseEvent2(null, true, "class_globals", false);
	}

	public String _class_globals() throws Exception {
		return "";
	}

	public String _initialize(BA _ba) throws Exception {
		innerInitialize(_ba);
		return "";
	}

	// Decrypts dir/filename into targetdir, under the same name without its ".en" ending.
	public String _decryptfile(String _dir, String _filename, String _password, String _targetdir) throws Exception {
		// Example: "report.pdf.en" becomes "report.pdf", and "report.pdf" becomes
		// "report.pdf.dec", so the output name always differs from the input name.
		String target = _filename.endsWith(".en") ? _filename.substring(0, _filename.length() - 3) : _filename + ".dec";
		// The 32-byte digest selects AES-256, and the same password always gives the same key.
		byte[] key = MessageDigest.getInstance("SHA-256").digest(_password.getBytes("UTF8"));
		try (InputStream in = new FileInputStream(new java.io.File(_dir, _filename))) {
			byte[] iv = new byte[16];
			int n = 0;
			// read may return fewer bytes than asked, so this loops until all 16 IV bytes are in;
			// reaching end of stream first means the file is too short.
			while (n < 16) {
				int r = in.read(iv, n, 16 - n);
				if (r < 0)
					throw new java.io.IOException("Encrypted file too short: " + _filename);
				n += r;
			}
			// PKCS5 padding is stripped from the last block, so the output is 1 to 16 bytes
			// shorter than the ciphertext.
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
			// The target file is created or overwritten; both inner streams close before the
			// source stream does.
			try (InputStream cin = new CipherInputStream(in, cipher); OutputStream out = new FileOutputStream(new java.io.File(_targetdir, target))) {
				byte[] buf = new byte[8192];
				int r;
				while ((r = cin.read(buf)) != -1)
					out.write(buf, 0, r);
			}
		}
		return "";
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
