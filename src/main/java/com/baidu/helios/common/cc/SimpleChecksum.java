/*
 * Computes a 32-bit checksum of a byte range with a fresh ByteChecksum on each update call, so
 * each result covers only the given range, not earlier calls.
 */
package com.baidu.helios.common.cc;

final class SimpleChecksum extends AbstractChecksum {

    public static final int ID = 0;

    public SimpleChecksum(int type, int flags) {
        this.initialValue = 4294967295L;
        this.byteLength = 4;
        this.bitLength = 32;
        this.type = type;
        this.flags = flags;
    }

    @Override
    public ChecksumResult update(byte[] buffer, int offset, int length) {
        ByteChecksum byteChecksum = new ByteChecksum();
        byteChecksum.update(buffer, offset, length);
        return ChecksumResult.of(new long[]{byteChecksum.getValue()});
    }
}
