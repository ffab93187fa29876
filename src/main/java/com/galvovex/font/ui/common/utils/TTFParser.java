/*
 * parse opens the file read-only, checks its version tag, walks the table directory for the name
 * table's offset, then reads every name record and keeps the family-name strings; the file is
 * closed in every outcome. The result is held in mFontName, which parse clears first, so
 * getFontName returns null before any parse, after one that threw, or when no record matched.
 */
package com.galvovex.font.ui.common.utils;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads a TrueType/OpenType file's "name" table for the font's family name (name id 1): the
 * Windows Unicode record, a Chinese one first, else the Macintosh Roman one. A file that is no
 * such font throws IOException.
 */
public class TTFParser {

    private static final int NAME_ID_FAMILY = 1;
    private static final int LANG_ZH_CN = 0x0804;

    private String mFontName;

    public void parse(String path) throws IOException {
        mFontName = null;
        RandomAccessFile file = new RandomAccessFile(path, "r");
        try {
            int version = file.readInt();
            // Any other first four bytes reject the file.
            if (version != 0x00010000 && version != 0x4F54544F && version != 0x74727565) {
                throw new IOException("not a TrueType/OpenType font: " + path);
            }
            int numTables = file.readUnsignedShort();
            // Skips the header's three search fields; each directory entry after it is 16 bytes:
            // tag, checksum, offset, length.
            file.skipBytes(6);
            long nameOffset = -1;
            for (int i = 0; i < numTables; i++) {
                byte[] tag = new byte[4];
                file.readFully(tag);
                file.skipBytes(4);
                // Masking reads the offset as unsigned, so one with its top bit set does not turn
                // negative.
                long offset = file.readInt() & 0xffffffffL;
                file.skipBytes(4);
                if ("name".equals(new String(tag, "US-ASCII"))) {
                    nameOffset = offset;
                }
            }
            if (nameOffset < 0) {
                throw new IOException("no name table: " + path);
            }
            file.seek(nameOffset);
            file.skipBytes(2);
            int count = file.readUnsignedShort();
            // String offsets count from here: with the table at 1000 and a storage offset of 30, a
            // record with offset 10 starts at byte 1040.
            long strings = nameOffset + file.readUnsignedShort();
            String windows = null, mac = null;
            for (int i = 0; i < count; i++) {
                int platformId = file.readUnsignedShort();
                int encodingId = file.readUnsignedShort();
                int languageId = file.readUnsignedShort();
                int nameId = file.readUnsignedShort();
                int length = file.readUnsignedShort();
                int offset = file.readUnsignedShort();
                if (nameId != NAME_ID_FAMILY) {
                    continue;
                }
                long next = file.getFilePointer();
                byte[] bytes = new byte[length];
                file.seek(strings + offset);
                file.readFully(bytes);
                // Returns to the record list so the next 12-byte record is read where it stands.
                file.seek(next);
                // The first Windows record is kept unless a later one is in Chinese (PRC), which
                // replaces it; of the Macintosh ones only the first counts.
                if (platformId == 3 && (windows == null || languageId == LANG_ZH_CN)) {
                    windows = new String(bytes, "UTF-16BE");
                } else if (platformId == 1 && encodingId == 0 && mac == null) {
                    mac = new String(bytes, "ISO-8859-1");
                }
            }
            mFontName = windows != null ? windows : mac;
        } finally {
            file.close();
        }
    }

    public String getFontName() {
        return mFontName;
    }
}
