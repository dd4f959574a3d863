/*
 * Contract for symmetric ciphers: initParam selects algorithm and length, and encrypt and decrypt
 * take the key as bytes or a string plus mode, padding and IV.
 */
package cn.org.bjca.wsecx.soft.build;

public interface IWSexSymAlg {

	public ParamSym initParam(int disymAlg, int disymLen);

	public byte[] encrypt(byte[] data, String key, int mode, int padmode, byte[] iv);
	
	public byte[]  generateKey(char[] seed);

	public byte[] encrypt(byte[] data, byte[] key, int mode, int padmode, byte[] iv);
	
	public byte[] decrypt(byte[] data, byte[] key, int mode, int padmode, byte[] iv);

	public byte[] decrypt(byte[] data, String key, int mode, int padmode, byte[] iv);

}
