package com.galvovex.font.ui.zgycreatelocalfont;

import com.galvovex.font.ui.common.utils.FileMd5Util;

/**
 * File helpers of the font package maker: getFileMD5 names a font's package by its ttf.
 */
public class FileUtil extends FileMd5Util {
}
