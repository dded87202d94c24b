/*
 * Finds an image type by giving a parser a pooled stream over the file descriptor from the held
 * rewinder, then closing that stream and calling the rewinder again, whether or not parsing
 * succeeded. c.e calls this once per parser until one gives a type other than UNKNOWN.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.ArrayPool;
import unnamed.PoolBackedInputStream;

public final class a implements c.b {
  public final ParcelFileDescriptorRewinder a;
  public final ArrayPool b;

  public a(
      ParcelFileDescriptorRewinder byteBufferRewinder, ArrayPool byteArrayPool) {
    this.a = byteBufferRewinder;
    this.b = byteArrayPool;
  }

  public ImageType a(ImageHeaderParser parser) throws IOException {
    InputStream is = null;
    try {
      is =
          new PoolBackedInputStream(
              new FileInputStream(a.a().getFileDescriptor()), b);
      return parser.d(is);
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (IOException e) {
          // Ignored.
        }
      }
      // This sits in the finally block, so it follows every attempt, even one where the parser
      // throws, before c.e moves to the next parser.
      a.a();
    }
  }
}
