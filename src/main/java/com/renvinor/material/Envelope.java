/*
 * Holds two Part sub-messages as a protocol buffers lite message, with one bit per field recording
 * whether it was set. A Builder collects the parts, either directly through mergeFrom(Envelope) or
 * by parsing a stream. buildPartial then copies the builder's presence bits and part references
 * into a new Envelope. build also rejects the result unless both parts are present and themselves
 * initialized. Serialization reads the same presence bits, writing fields 1 and 2 only when they
 * are set, and caches its size and initialization checks because a built message no longer
 * changes.
 */
package com.renvinor.material;

import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class Envelope extends GeneratedMessageLite implements EnvelopeOrBuilder {

  /**
   * Shared empty message whose parts are the Part default instance, so getters never return null
   * on it; mergeFrom treats it as nothing to merge.
   */
  private static final Envelope DEFAULT_INSTANCE;

  /**
   * Bit 0x1 marks firstPart as set, bit 0x2 marks secondPart; a getter still returns the stored
   * Part, such as the default instance, when its bit is clear.
   */
  private int bits;
  private Part firstPart;
  private Part secondPart;

  private Envelope(Builder builder) {
    super(builder);
  }

  private Envelope() {
  }

  public static Envelope getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override public Envelope getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  public boolean hasFirstPart() {
    return ((bits & 0x00000001) == 0x00000001);
  }
  public Part getFirstPart() {
    return firstPart;
  }

  public boolean hasSecondPart() {
    return ((bits & 0x00000002) == 0x00000002);
  }
  public Part getSecondPart() {
    return secondPart;
  }

  /**
   * -1 means not yet checked, 0 means false, 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    if (!hasFirstPart()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasSecondPart()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!getFirstPart().isInitialized()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!getSecondPart().isInitialized()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public final void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Computes and memoizes the sizes first, so the length prefixes that writeMessage emits for
    // each part are already cached.
    getSerializedSize();
    if (((bits & 0x00000001) == 0x00000001)) {
      output.writeMessage(1, firstPart);
    }
    if (((bits & 0x00000002) == 0x00000002)) {
      output.writeMessage(2, secondPart);
    }
  }

  /**
   * -1 means not yet computed; an Envelope with neither part set has size 0.
   */
  private int memoizedSerializedSize = -1;
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bits & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, firstPart);
    }
    if (((bits & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, secondPart);
    }
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @Override
  protected Object writeReplace()
      throws ObjectStreamException {
    return super.writeReplace();
  }

  public static Builder newBuilder() { return new Builder(); }
  public static Builder newBuilderFrom(Envelope prototype) { return new Builder().mergeFrom(prototype); }
  /**
   * Copies through mergeFrom, so the new builder starts with this message's presence bits and part
   * references.
   */
  public final Builder toBuilder() { return newBuilderFrom(this); }
  public final Builder newBuilderForType() { return new Builder(); }
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        Envelope, Builder> implements
      com.renvinor.material.EnvelopeOrBuilder {
    // Construct using com.renvinor.material.Envelope.newBuilder()
    private Builder() {
      super();
    }

    /**
     * Same bit layout as Envelope.bits: 0x1 for firstPart, 0x2 for secondPart.
     */
    private int bitField0;

    private com.renvinor.material.Part firstPart = com.renvinor.material.Part.getDefaultInstance();

    private com.renvinor.material.Part secondPart = com.renvinor.material.Part.getDefaultInstance();

    private Builder reset() {
      super.clear();
      firstPart = com.renvinor.material.Part.getDefaultInstance();
      bitField0 = (bitField0 & ~0x00000001);
      secondPart = com.renvinor.material.Part.getDefaultInstance();
      bitField0 = (bitField0 & ~0x00000002);
      return this;
    }
    @Override
    public Builder clear() {
      return reset();
    }

    public Envelope getDefaultInstanceForType() {
      return Envelope.getDefaultInstance();
    }

    public Builder clone() {
      // Builds a partial message and merges it into a fresh builder, so the clone shares Part
      // objects but has its own presence bits.
      return new Builder().mergeFrom(buildPartial());
    }

    public com.renvinor.material.Envelope build() {
      com.renvinor.material.Envelope result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    public com.renvinor.material.Envelope buildPartial() {
      com.renvinor.material.Envelope result = new com.renvinor.material.Envelope(this);
      int from_bitField0_ = bitField0;
      int to_bits = 0;
      if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
        to_bits |= 0x00000001;
      }
      // Part references are assigned whether or not their bit is set; an unset part is still the
      // default instance the builder started with.
      result.firstPart = firstPart;
      if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
        to_bits |= 0x00000002;
      }
      result.secondPart = secondPart;
      result.bits = to_bits;
      return result;
    }

    public Builder mergeFrom(com.renvinor.material.Envelope other) {
      if (other == com.renvinor.material.Envelope.getDefaultInstance()) return this;
      if (other.hasFirstPart()) {
        com.renvinor.material.Part otherValue = other.getFirstPart();
        // When this builder already holds a non-default part, the two are merged field by field
        // through a Part builder; otherwise the incoming part simply replaces it.
        if (((bitField0 & 0x00000001) == 0x00000001) &&
            firstPart != com.renvinor.material.Part.getDefaultInstance()) {
          firstPart = com.renvinor.material.Part.newBuilderFrom(firstPart).mergeFrom(otherValue).buildPartial();
        } else {
          firstPart = otherValue;
        }
        bitField0 |= 0x00000001;
      }
      if (other.hasSecondPart()) {
        com.renvinor.material.Part otherValue = other.getSecondPart();
        if (((bitField0 & 0x00000002) == 0x00000002) &&
            secondPart != com.renvinor.material.Part.getDefaultInstance()) {
          secondPart = com.renvinor.material.Part.newBuilderFrom(secondPart).mergeFrom(otherValue).buildPartial();
        } else {
          secondPart = otherValue;
        }
        bitField0 |= 0x00000002;
      }
      return this;
    }

    public final boolean isInitialized() {
      // Not memoized here, since the builder can still change.
      if ((bitField0 & 0x00000001) != 0x00000001) {
        return false;
      }
      if ((bitField0 & 0x00000002) != 0x00000002) {
        return false;
      }
      if (!firstPart.isInitialized()) {
        return false;
      }
      if (!secondPart.isInitialized()) {
        return false;
      }
      return true;
    }

    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      while (true) {
        // A tag is (field number << 3) | wire type, so fields 1 and 2 as length-delimited messages
        // give 10 and 18, and 0 signals the end of input.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Unknown fields are skipped; false from parseUnknownField ends parsing at an
            // end-group tag.
            if (!parseUnknownField(input, extensionRegistry, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            com.renvinor.material.Part.Builder subBuilder = com.renvinor.material.Part.newBuilder();
            // A repeated occurrence of field 1 in the stream is merged into the part already read
            // rather than replacing it.
            if ((bitField0 & 0x00000001) == 0x00000001) {
              subBuilder.mergeFrom(firstPart);
            }
            input.readMessage(subBuilder, extensionRegistry);
            com.renvinor.material.Part value = subBuilder.buildPartial();
            if (value == null) {
              throw new NullPointerException();
            }
            firstPart = value;
            bitField0 |= 0x00000001;
            break;
          }
          case 18: {
            com.renvinor.material.Part.Builder subBuilder = com.renvinor.material.Part.newBuilder();
            if ((bitField0 & 0x00000002) == 0x00000002) {
              subBuilder.mergeFrom(secondPart);
            }
            input.readMessage(subBuilder, extensionRegistry);
            com.renvinor.material.Part value = subBuilder.buildPartial();
            if (value == null) {
              throw new NullPointerException();
            }
            secondPart = value;
            bitField0 |= 0x00000002;
            break;
          }
        }
      }
    }
  }

  static {
    DEFAULT_INSTANCE = new Envelope();
    DEFAULT_INSTANCE.firstPart = Part.getDefaultInstance();
    DEFAULT_INSTANCE.secondPart = Part.getDefaultInstance();
  }
}
