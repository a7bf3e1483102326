/*
 * Immutable protobuf-lite message with three required float channels, red, green and blue, as
 * fields 1 to 3. A Builder gathers values either from another Color or by reading tagged floats
 * from a CodedInputStream. buildPartial copies those values and the presence bits into a new
 * Color, and build also rejects a result that lacks any channel. The message reports presence
 * through bitFields, caches both its completeness check and its encoded size, and writes only the
 * fields that are present, in field-number order.
 */
package com.renvinor.material;

import com.google.protobuf.GeneratedMessageLite;

public final class Color extends GeneratedMessageLite {
  // Use newBuilder() to construct.
  private Color(Builder builder) {
    super(builder);
  }
  /**
   * Called only by the static block to make the default instance, whose floats stay 0F and whose
   * presence bits stay clear.
   */
  private Color() {}

  private static final Color defaultInstance;
  public static Color getDefaultInstance() {
    return defaultInstance;
  }

  public Color getDefaultInstanceForType() {
    return defaultInstance;
  }

  /**
   * Bit 0x01 of bitFields is field 1 (red); green and blue use 0x02 and 0x04.
   */
  private int bitFields;
  // required float red = 1;
  private float red;
  public boolean hasRed() {
    return ((bitFields & 0x00000001) == 0x00000001);
  }
  public float getRed() {
    return red;
  }

  // required float green = 2;
  private float green;
  public boolean hasGreen() {
    return ((bitFields & 0x00000002) == 0x00000002);
  }
  public float getGreen() {
    return green;
  }

  // required float blue = 3;
  private float blue;
  public boolean hasBlue() {
    return ((bitFields & 0x00000004) == 0x00000004);
  }
  public float getBlue() {
    return blue;
  }

  /**
   * -1 means not yet computed, 0 incomplete and 1 complete. The cached answer stays valid because
   * nothing in Color changes its fields after buildPartial returns it.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Complete only when red, green and blue are all set.
   */
  public boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // A missing channel fails even though its getter would still return 0F. For example, with only
    // red and green set, bitFields is 0x3 and the result is false.
    if (!hasRed() || !hasGreen() || !hasBlue()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Computing the size first fills memoizedSerializedSize before anything is written. An absent
    // field then writes nothing at all, not a zero.
    getSerializedSize();
    if (((bitFields & 0x00000001) == 0x00000001)) {
      output.writeFloat(1, red);
    }
    if (((bitFields & 0x00000002) == 0x00000002)) {
      output.writeFloat(2, green);
    }
    if (((bitFields & 0x00000004) == 0x00000004)) {
      output.writeFloat(3, blue);
    }
  }

  private int memoizedSerializedSize = -1;
  /**
   * Each present float costs one tag byte plus four value bytes. A complete Color is therefore 3 ×
   * 5 = 15 bytes, and one with only blue set is 5 bytes.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitFields & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeFloatSize(1, red);
    }
    if (((bitFields & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeFloatSize(2, green);
    }
    if (((bitFields & 0x00000004) == 0x00000004)) {
      size += com.google.protobuf.CodedOutputStream
        .computeFloatSize(3, blue);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() { return new Builder(); }
  /**
   * Starts from an empty Builder and copies in only the prototype's present fields.
   */
  public static Builder newBuilder(Color prototype) { return new Builder().mergeFrom(prototype); }
  public Builder toBuilder() { return newBuilder(this); }

  public Builder newBuilderForType() { return new Builder(); }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        Color, Builder> {
    // Construct using Color.newBuilder()
    private Builder() {}

    @java.lang.Override
    public Builder clear() {
      super.clear();
      red = 0F;
      // Clearing the presence bit, and not just zeroing the value, is what makes isInitialized and
      // buildPartial treat the channel as missing.
      bitField0 = (bitField0 & ~0x00000001);
      green = 0F;
      bitField0 = (bitField0 & ~0x00000002);
      blue = 0F;
      bitField0 = (bitField0 & ~0x00000004);
      return this;
    }

    /**
     * Uses the same bit layout as the message's bitFields, which is why buildPartial can copy it
     * unchanged.
     */
    private int bitField0;

    // required float red = 1;
    private float red;

    // required float green = 2;
    private float green;

    // required float blue = 3;
    private float blue;

    public Color getDefaultInstanceForType() {
      return Color.getDefaultInstance();
    }

    public Color build() {
      Color result = buildPartial();
      if (!result.isInitialized()) {
        // The partial result is built first so that the exception can be given the message that
        // lacks its required fields.
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    public Color buildPartial() {
      Color result = new Color(this);
      result.red = red;
      result.green = green;
      result.blue = blue;
      // Values are copied even when they are unset, as 0F; only the bits decide what hasRed,
      // hasGreen and hasBlue report.
      result.bitFields = bitField0;
      return result;
    }

    /**
     * Fields set in other overwrite this builder's values; fields unset in other leave it
     * unchanged.
     */
    public Builder mergeFrom(Color other) {
      // The default instance has no fields set, so merging it would change nothing. This identity
      // check just skips the three tests.
      if (other == Color.getDefaultInstance()) return this;
      if (other.hasRed()) {
        bitField0 |= 0x00000001;
        red = other.getRed();
      }
      if (other.hasGreen()) {
        bitField0 |= 0x00000002;
        green = other.getGreen();
      }
      if (other.hasBlue()) {
        bitField0 |= 0x00000004;
        blue = other.getBlue();
      }
      return this;
    }

    public final boolean isInitialized() {
      // Requires exactly bits 0x1, 0x2 and 0x4. Unlike the message, the answer is recomputed on
      // each call because the builder keeps changing.
      return bitField0 == 0x00000007;
    }

    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        // Each tag is (field number << 3) | wire type 5 (32-bit): 13, 21 and 29 are fields 1 to 3.
        switch (tag) {
          case 0:
            // readTag returns 0 at the end of input, so parsing stops there.
            return this;
          case 13:
            // If a field repeats on the wire, each occurrence overwrites the earlier value, so the
            // last one wins.
            bitField0 |= 0x00000001;
            red = input.readFloat();
            continue;
          case 21:
            bitField0 |= 0x00000002;
            green = input.readFloat();
            continue;
          case 29:
            bitField0 |= 0x00000004;
            blue = input.readFloat();
            continue;
          default:
            // Unknown tags are skipped. parseUnknownField returns false on an end-group tag, which
            // ends this message.
            if (!parseUnknownField(input, extensionRegistry, tag)) {
              return this;
            }
            continue;
        }
      }
    }

    @java.lang.Override
    public Builder clone() {
      // Copies through a partial message, so fields unset in this builder stay unset in the clone
      // and keep their 0F values.
      return new Builder().mergeFrom(buildPartial());
    }
  }

  static {
    // bitFields stays 0, so the default instance reports no fields set.
    defaultInstance = new Color();
  }
}
