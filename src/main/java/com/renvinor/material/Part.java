/*
 * Immutable protobuf-lite message carrying one required ByteString as field 1; the tests read it
 * as the first and second part of an Envelope. Its Builder gathers data from another Part or from
 * a CodedInputStream. buildPartial turns the builder's presence bit into the message's bits, and
 * build refuses a Part without data. The message caches its completeness and encoded size, and
 * writes data only when its bit is set.
 */
package com.renvinor.material;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;

/**
 * Protobuf-lite message with one required bytes field, field 1 (data).
 */
public final class Part extends GeneratedMessageLite {

  private static final Part DEFAULT_INSTANCE;

  /**
   * Presence flag: 0x1 means data is set.
   */
  private int bits;
  /**
   * Stays null in a Part made by the no-argument constructor until it is assigned; buildPartial
   * and the static block both assign it.
   */
  private ByteString data;

  private Part(Builder builder) {
    super(builder);
  }

  private Part() {
  }

  public static Part getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override public Part getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  public boolean hasData() {
    return ((bits & 0x00000001) == 0x00000001);
  }
  public ByteString getData() {
    return data;
  }

  /**
   * -1 means not yet computed, 0 false, 1 true.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // Only the presence bit counts here, so data that was read but has zero length still makes the
    // Part complete.
    if (!hasData()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public final void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Fills the size cache before writing, in the same way as Color.
    getSerializedSize();
    if (((bits & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, data);
    }
  }

  /**
   * -1 means not yet computed.
   */
  private int memoizedSerializedSize = -1;
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // computeBytesSize counts the tag, a varint length and the bytes themselves; "head" gives 1 +
    // 1 + 4 = 6.
    if (((bits & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(1, data);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() { return new Builder(); }
  public static Builder newBuilderFrom(Part prototype) { return new Builder().mergeFrom(prototype); }
  public final Builder toBuilder() { return newBuilderFrom(this); }
  public final Builder newBuilderForType() { return new Builder(); }
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        Part, Builder> {
    // Construct using com.renvinor.material.Part.newBuilder()
    private Builder() {
      super();
    }

    private int bitField0;

    /**
     * Starts as EMPTY and not null, so buildPartial on a fresh builder yields a Part whose getData
     * is an empty ByteString.
     */
    private ByteString data = ByteString.EMPTY;

    @Override
    public Builder clear() {
      super.clear();
      data = ByteString.EMPTY;
      // Clearing the bit is what makes a later build fail until data is read or merged again.
      bitField0 = (bitField0 & ~0x00000001);
      return this;
    }

    public Part getDefaultInstanceForType() {
      return Part.getDefaultInstance();
    }

    public Builder clone() {
      return new Builder().mergeFrom(buildPartial());
    }

    public com.renvinor.material.Part build() {
      com.renvinor.material.Part result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    public com.renvinor.material.Part buildPartial() {
      com.renvinor.material.Part result = new com.renvinor.material.Part(this);
      // The builder bit maps to the message bit one for one, since both use 0x1. data is copied
      // whether or not its bit is set.
      int from_bitField0_ = bitField0;
      int to_bits = 0;
      if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
        to_bits |= 0x00000001;
      }
      result.data = data;
      result.bits = to_bits;
      return result;
    }

    public Builder mergeFrom(com.renvinor.material.Part other) {
      if (other == com.renvinor.material.Part.getDefaultInstance()) return this;
      if (other.hasData()) {
        // Replaces the data rather than appending to it: merging a Part holding "b" into a builder
        // holding "a" leaves "b".
        data = other.getData();
        bitField0 |= 0x00000001;
      }
      return this;
    }

    public final boolean isInitialized() {
      if ((bitField0 & 0x00000001) != 0x00000001) {
        return false;
      }
      return true;
    }

    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      while (true) {
        // 10 is field 1, length-delimited; 0 is end of input.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!parseUnknownField(input, extensionRegistry, tag)) {
              return this;
            }
            // break leaves only the switch, and the while loop then reads the next tag.
            break;
          }
          // The position of a case label does not matter. A later field 1 replaces any earlier
          // data.
          case 10: {
            data = input.readBytes();
            bitField0 |= 0x00000001;
            break;
          }
        }
      }
    }
  }

  static {
    // data is set to empty but bits stays 0, so hasData returns false.
    DEFAULT_INSTANCE = new Part();
    DEFAULT_INSTANCE.data = ByteString.EMPTY;
  }
}
