package cn.org.bjca.wsecx.core.envelope;

/**
 * Keeps the caller's array itself, not a copy.
 */
class ByteKeySource implements KeySource {
	private final byte[] data;

	/**
	 * Create a key source from a block of data.
	 *
	 * @param byteData
	 *            the data used to create the key.
	 */
	ByteKeySource(byte[] byteData) {
		data = byteData;
	}
}
