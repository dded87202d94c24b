/*
 * Reads an orientation by giving a parser a pooled stream over the held rewinder's file
 * descriptor, along with the same pool. It then closes the stream and calls the rewinder again in
 * every case. c.b calls this per parser and stops at the first result other than -1.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.ArrayPool;
import unnamed.PoolBackedInputStream;

public final class b implements c.a {
  public final ParcelFileDescriptorRewinder a;
  public final ArrayPool b;


  public b(
      ParcelFileDescriptorRewinder byteBufferRewinder, ArrayPool byteArrayPool) {
    this.a = byteBufferRewinder;
    this.b = byteArrayPool;
  }

  public int a(ImageHeaderParser parser) throws IOException {
    InputStream is = null;
    try {
      is =
          new PoolBackedInputStream(
              new FileInputStream(a.a().getFileDescriptor()), b);
      return parser.b(is, b);
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (IOException e) {
          // Ignored.
        }
      }
      a.a();
    }
  }
}
