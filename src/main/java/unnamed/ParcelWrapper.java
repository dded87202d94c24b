/*
 * Reads and writes typed values on an Android Parcel and frames them as fields. Each field is
 * written as a size int, its field id, then the payload. The size is patched in when the next
 * field starts or endSizedBlock runs. On reading, hasField walks those frames from `position`
 * toward `endOffset` and leaves the parcel at the payload of the matching field. createChild makes
 * a nested wrapper over the same parcel and caches, bounded by the current frame, with a deeper
 * prefix.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

/**
 * Implementation of {@link ParcelSerializerBase} backed by a {@link Parcel}.
 */
public final class ParcelWrapper extends ParcelSerializerBase {
    public final Parcel parcel;
    public final int startOffset;
    /**
     * Frames are not scanned past this offset.
     */
    public final int endOffset;
    /**
     * Start of the next unread frame, the parcel offset of its size int.
     */
    public int position;
    public final String prefix;
    /**
     * Id of the field being written; -1 means none is open, and then endSizedBlock does nothing.
     */
    public int currentKey = -1;
    /**
     * Id of the frame header read most recently; -1 before any.
     */
    public int currentValue = -1;
    /**
     * Maps each written field id to the parcel offset of its size slot, for back-patching.
     */
    public final SparseIntArray offsets = new SparseIntArray();

    /**
     * Covers the parcel from its current position to its data size, with an empty prefix and fresh
     * caches.
     */
    public ParcelWrapper(Parcel parcel) {
        this(
                parcel,
                parcel.dataPosition(),
                parcel.dataSize(),
                "",
                new CompactArrayMap<>(),
                new CompactArrayMap<>(),
                new CompactArrayMap<>());
    }

    public ParcelWrapper(
            Parcel parcel,
            int start,
            int end,
            String prefix,
            CompactArrayMap<String, Method> readCache,
            CompactArrayMap<String, Method> writeCache,
            CompactArrayMap<String, Class> sParcelableClassCache) {
        super(readCache, writeCache, sParcelableClassCache);
        this.parcel = parcel;
        startOffset = start;
        endOffset = end;
        position = startOffset;
        this.prefix = prefix;
    }

    @Override
    public final boolean readBoolean() {
        return parcel.readInt() != 0;
    }

    @Override
    public final void writeBoolean(boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    @Override
    public final byte[] readBytes() {
        // A length of -1 marks null, matching writeBytes.
        int n = parcel.readInt();
        if (n < 0) {
            return null;
        }

        byte[] b = new byte[n];
        parcel.readByteArray(b);
        return b;
    }

    @Override
    public final void writeBytes(byte[] value) {
        if (value != null) {
            parcel.writeInt(value.length);
            parcel.writeByteArray(value);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public final CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    @Override
    public final void writeCharSequence(CharSequence value) {
        TextUtils.writeToParcel(value, parcel, 0);
    }

    @Override
    public final int readInt() {
        return parcel.readInt();
    }

    @Override
    public final void writeInt(int value) {
        parcel.writeInt(value);
    }

    @Override
    public final String readString() {
        return parcel.readString();
    }

    @Override
    public final void writeString(String value) {
        parcel.writeString(value);
    }

    @Override
    public final <T extends Parcelable> T readParcelable() {
        // This class's loader is used to resolve the Parcelable class named in the data.
        return parcel.readParcelable(ParcelWrapper.class.getClassLoader());
    }

    @Override
    public final void writeParcelable(Parcelable value) {
        parcel.writeParcelable(value, 0);
    }

    @Override
    public final boolean hasField(int key) {
        // Stops early when the current id's decimal string sorts after the key's. With current 10
        // and key 1, "10" sorts after "1", so this returns false. With current 10 and key 2, "10"
        // sorts before "2", so scanning goes on.
        while (position < endOffset) {
            if (currentValue == key) {
                return true;
            }

            if (String.valueOf(currentValue).compareTo(String.valueOf(key)) > 0) {
                return false;
            }

            // skip a value field;
            parcel.setDataPosition(position);
            // The size counts from the size slot itself. A frame at offset 0 with a 4-byte payload
            // holds 12, so position moves to 12, the next frame's size int.
            int skip = parcel.readInt(); // size
            // After this read the parcel sits at the frame's payload, so the caller's next read
            // gets the field value.
            currentValue = parcel.readInt(); // field id
            position += skip;
        }
        // Once the bound is reached, the last header read may still be the wanted one.
        return currentValue == key;
    }

    @Override
    public final ParcelSerializerBase createChild() {
        // The child starts at the current payload. Once a frame has been stepped over, its end is
        // `position`, so the child cannot read into the next field.
        return new ParcelWrapper(
                parcel,
                parcel.dataPosition(),
                (position == startOffset) ? endOffset : position,
                StringHelper.concat(new StringBuilder(), prefix, "  "),
                readCache,
                writeCache,
                parcelizerCache);
    }

    @Override
    public final void startField(int key) {
        // Closes any previous field first so that its size slot gets filled in.
        endSizedBlock();
        currentKey = key;
        // Records where this field's size placeholder goes, before it is written.
        offsets.put(key, parcel.dataPosition());
        // Will be filled in later.
        writeInt(0);
        writeInt(key);
    }

    @Override
    public final void endSizedBlock() {
        if (currentKey < 0) {
            return;
        }
        // Back-patch: with the slot at 100 and the parcel now at 120, this writes 20 at 100 and
        // then returns to 120 so writing continues.
        final int offset = offsets.get(currentKey);
        final int position = parcel.dataPosition();
        parcel.setDataPosition(offset);
        parcel.writeInt(position - offset);
        parcel.setDataPosition(position);
    }
}
