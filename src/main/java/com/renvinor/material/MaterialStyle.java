/*
 * Holds one material's styling: a required name and shading model, three optional colors and an
 * optional cull mode, in the protocol-buffer lite format. Values are filled in through the nested
 * builder, either from setters not shown here, from another instance via mergeFrom, or from a wire
 * stream. buildPartial or build then copies them into an immutable instance. Each instance records
 * which fields were set in a bit mask that every has method, the required-field check, the size
 * computation and writeTo consult. Size and initialization results are cached per instance, so
 * writeTo must see the same field values that getSerializedSize measured.
 */
package com.renvinor.material;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Instances are only made by the builder or the static initializer, since both constructors are
 * private; fields are assigned by buildPartial after construction.
 */
public final class MaterialStyle extends GeneratedMessageLite
    implements MaterialStyleOrBuilder {
  // Use newBuilder() to construct.
  private MaterialStyle(StyleBuilder builder) {
    super(builder);
  }
  private MaterialStyle() {}

  /**
   * Assigned once in the static block near the end of the class; all its presence bits are clear,
   * so every has method returns false on it while the getters return the initFields defaults.
   */
  private static final MaterialStyle defaultInstance;
  public static MaterialStyle getDefaultInstance() {
    return defaultInstance;
  }

  public MaterialStyle getDefaultInstanceForType() {
    return defaultInstance;
  }

  /**
   * Presence bits, one per field in declaration order: 0x01 name, 0x02 shading, 0x04 ambient, 0x08
   * diffuse, 0x10 specular, 0x20 cullMode; a clear bit means the getter returns a default value
   * rather than a set one.
   */
  private int bitFields;
  // required string name = 1;
  private java.lang.Object name;
  public boolean hasName() {
    return ((bitFields & 0x00000001) == 0x00000001);
  }
  /**
   * When the stored form is bytes, they are decoded as UTF-8 on every call until a decode succeeds
   * on valid UTF-8; only then is the String cached.
   */
  public String getName() {
    java.lang.Object ref = name;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      // Bytes that are not valid UTF-8 keep their raw form, so a later getNameBytes still returns
      // the exact bytes that were read.
      if (com.google.protobuf.Internal.isValidUtf8(bs)) {
        name = s;
      }
      return s;
    }
  }
  /**
   * Encodes a String name to UTF-8 once and replaces the field with the bytes, so repeated size
   * computation and writing reuse one encoding.
   */
  private com.google.protobuf.ByteString getNameBytes() {
    java.lang.Object ref = name;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      name = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  // required ShadingModel shading = 2 [default = CONSTANT];
  private ShadingModel shading;
  public boolean hasShading() {
    return ((bitFields & 0x00000002) == 0x00000002);
  }
  public ShadingModel getShading() {
    return shading;
  }

  // optional Color ambient = 3;
  private Color ambient;
  public boolean hasAmbient() {
    return ((bitFields & 0x00000004) == 0x00000004);
  }
  public Color getAmbient() {
    return ambient;
  }

  // optional Color diffuse = 4;
  private Color diffuse;
  public boolean hasDiffuse() {
    return ((bitFields & 0x00000008) == 0x00000008);
  }
  public Color getDiffuse() {
    return diffuse;
  }

  // optional Color specular = 5;
  private Color specular;
  public boolean hasSpecular() {
    return ((bitFields & 0x00000010) == 0x00000010);
  }
  public Color getSpecular() {
    return specular;
  }

  // optional CullMode cullMode = 6 [default = NONE];
  private CullMode cullMode;
  public boolean hasCullMode() {
    return ((bitFields & 0x00000020) == 0x00000020);
  }
  public CullMode getCullMode() {
    return cullMode;
  }

  /**
   * Sets the defaults that getters report for unset fields; it is only called on the default
   * instance, because built instances get every field copied from the builder.
   */
  private void initFields() {
    name = "";
    shading = ShadingModel.CONSTANT;
    ambient = Color.getDefaultInstance();
    diffuse = Color.getDefaultInstance();
    specular = Color.getDefaultInstance();
    cullMode = CullMode.NONE;
  }
  /**
   * Cache of the required-field check: -1 not yet computed, 0 missing or invalid, 1 complete.
   */
  private byte memoizedIsInitialized = -1;
  public boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    if (!hasName()) {
      memoizedIsInitialized = 0;
      return false;
    }
    // Name and shading must both have their bits set; an enum default of CONSTANT without the bit
    // still fails.
    if (!hasShading()) {
      memoizedIsInitialized = 0;
      return false;
    }
    // Optional colors are checked only when present, and then recursively through their own
    // isInitialized; cullMode needs no check because it is an enum.
    if (hasAmbient()) {
      if (!getAmbient().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasDiffuse()) {
      if (!getDiffuse().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasSpecular()) {
      if (!getSpecular().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Fills memoizedSerializedSize, which also computes the nested color sizes that writeMessage
    // then uses for the length prefixes.
    getSerializedSize();
    if (((bitFields & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getNameBytes());
    }
    if (((bitFields & 0x00000002) == 0x00000002)) {
      // Enums go out as their getNumber value, e.g. LAMBERT as 2, not as their ordinal.
      output.writeEnum(2, shading.getNumber());
    }
    if (((bitFields & 0x00000004) == 0x00000004)) {
      output.writeMessage(3, ambient);
    }
    if (((bitFields & 0x00000008) == 0x00000008)) {
      output.writeMessage(4, diffuse);
    }
    if (((bitFields & 0x00000010) == 0x00000010)) {
      output.writeMessage(5, specular);
    }
    if (((bitFields & 0x00000020) == 0x00000020)) {
      output.writeEnum(6, cullMode.getNumber());
    }
  }

  /**
   * -1 marks the size as not yet computed; the cache is never cleared, which relies on a built
   * instance not changing afterwards.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitFields & 0x00000001) == 0x00000001)) {
      // Each term counts the tag, the length or varint and the payload; e.g. a name of "abc" adds
      // 1 tag byte, 1 length byte and 3 data bytes for 5, and shading LAMBERT adds 2.
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(1, getNameBytes());
    }
    if (((bitFields & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(2, shading.getNumber());
    }
    if (((bitFields & 0x00000004) == 0x00000004)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(3, ambient);
    }
    if (((bitFields & 0x00000008) == 0x00000008)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(4, diffuse);
    }
    if (((bitFields & 0x00000010) == 0x00000010)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(5, specular);
    }
    if (((bitFields & 0x00000020) == 0x00000020)) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(6, cullMode.getNumber());
    }
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @java.lang.Override
  protected java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }


  public static StyleBuilder newBuilder() { return new StyleBuilder(); }
  /**
   * Starts from an empty builder and copies only the fields whose bits are set here, so unset
   * fields stay unset in the copy.
   */
  public StyleBuilder toBuilder() { return new StyleBuilder().mergeFrom(this); }

  public StyleBuilder newBuilderForType() { return new StyleBuilder(); }

  /**
   * Mutable counterpart that keeps its own presence mask and field values; the required-field
   * rules it enforces in build match those of the message.
   */
  public static final class StyleBuilder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        MaterialStyle, StyleBuilder>
      implements MaterialStyleOrBuilder {
    // Construct using MaterialStyle.newBuilder()
    private StyleBuilder() {}

    /**
     * Each field is reset together with its presence bit so that a cleared builder reports nothing
     * as set and builds a message equal in content to the default.
     */
    @java.lang.Override
    public StyleBuilder clear() {
      super.clear();
      name = "";
      bitField0 = (bitField0 & ~0x00000001);
      shading = ShadingModel.CONSTANT;
      bitField0 = (bitField0 & ~0x00000002);
      ambient = Color.getDefaultInstance();
      bitField0 = (bitField0 & ~0x00000004);
      diffuse = Color.getDefaultInstance();
      bitField0 = (bitField0 & ~0x00000008);
      specular = Color.getDefaultInstance();
      bitField0 = (bitField0 & ~0x00000010);
      cullMode = CullMode.NONE;
      bitField0 = (bitField0 & ~0x00000020);
      return this;
    }

    /**
     * Uses the same bit layout as the message's bitFields, so buildPartial can copy bits one for
     * one.
     */
    private int bitField0;

    // required string name = 1;
    private java.lang.Object name = "";

    // required ShadingModel shading = 2 [default = CONSTANT];
    private ShadingModel shading = ShadingModel.CONSTANT;

    // optional Color ambient = 3;
    private Color ambient = Color.getDefaultInstance();

    // optional Color diffuse = 4;
    private Color diffuse = Color.getDefaultInstance();
    private boolean hasDiffuse() {
      return ((bitField0 & 0x00000008) == 0x00000008);
    }

    // optional Color specular = 5;
    private Color specular = Color.getDefaultInstance();
    private boolean hasSpecular() {
      return ((bitField0 & 0x00000010) == 0x00000010);
    }

    // optional CullMode cullMode = 6 [default = NONE];
    private CullMode cullMode = CullMode.NONE;

    public MaterialStyle getDefaultInstanceForType() {
      return MaterialStyle.getDefaultInstance();
    }

    /**
     * Fails with the library's uninitialized-message exception when name or shading is unset or a
     * present color is itself incomplete.
     */
    public MaterialStyle build() {
      MaterialStyle result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Values are copied even when their bit is clear, but the result's has methods report only the
     * set bits; the builder keeps its state, so further changes and builds remain possible.
     */
    public MaterialStyle buildPartial() {
      MaterialStyle result = new MaterialStyle(this);
      int from_bitField0_ = bitField0;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
        to_bitField0_ |= 0x00000001;
      }
      result.name = name;
      if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
        to_bitField0_ |= 0x00000002;
      }
      result.shading = shading;
      if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
        to_bitField0_ |= 0x00000004;
      }
      result.ambient = ambient;
      if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
        to_bitField0_ |= 0x00000008;
      }
      result.diffuse = diffuse;
      if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
        to_bitField0_ |= 0x00000010;
      }
      result.specular = specular;
      if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
        to_bitField0_ |= 0x00000020;
      }
      result.cullMode = cullMode;
      result.bitFields = to_bitField0_;
      return result;
    }

    public StyleBuilder mergeFrom(MaterialStyle other) {
      // Merging the default instance is a no-op because it has no bits set; an identity check
      // avoids walking its fields.
      if (other == MaterialStyle.getDefaultInstance()) return this;
      if (other.hasName()) {
        String value = other.getName();
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0 |= 0x00000001;
        name = value;
      }
      if (other.hasShading()) {
        ShadingModel value = other.getShading();
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0 |= 0x00000002;
        shading = value;
      }
      if (other.hasAmbient()) {
        Color value = other.getAmbient();
        // A color already set to something other than the default is merged field by field with
        // the incoming one, so fields absent from the incoming color keep their old values;
        // otherwise the incoming color simply replaces it.
        if (((bitField0 & 0x00000004) == 0x00000004) &&
            ambient != Color.getDefaultInstance()) {
          ambient =
            Color.newBuilder(ambient).mergeFrom(value).buildPartial();
        } else {
          ambient = value;
        }
        bitField0 |= 0x00000004;
      }
      if (other.hasDiffuse()) {
        Color value = other.getDiffuse();
        if (((bitField0 & 0x00000008) == 0x00000008) &&
            diffuse != Color.getDefaultInstance()) {
          diffuse =
            Color.newBuilder(diffuse).mergeFrom(value).buildPartial();
        } else {
          diffuse = value;
        }
        bitField0 |= 0x00000008;
      }
      if (other.hasSpecular()) {
        Color value = other.getSpecular();
        if (((bitField0 & 0x00000010) == 0x00000010) &&
            specular != Color.getDefaultInstance()) {
          specular =
            Color.newBuilder(specular).mergeFrom(value).buildPartial();
        } else {
          specular = value;
        }
        bitField0 |= 0x00000010;
      }
      // Scalars and enums overwrite instead of merging: the last set value wins.
      if (other.hasCullMode()) {
        CullMode value = other.getCullMode();
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0 |= 0x00000020;
        cullMode = value;
      }
      return this;
    }

    /**
     * Mirrors the message's check but reads the builder's bits directly and does not cache, since
     * the builder can still change.
     */
    public final boolean isInitialized() {
      if (!((bitField0 & 0x00000001) == 0x00000001)) {
        
        return false;
      }
      if (!((bitField0 & 0x00000002) == 0x00000002)) {
        
        return false;
      }
      if ((bitField0 & 0x00000004) == 0x00000004) {
        if (!ambient.isInitialized()) {
          
          return false;
        }
      }
      if (hasDiffuse()) {
        if (!diffuse.isInitialized()) {
          
          return false;
        }
      }
      if (hasSpecular()) {
        if (!specular.isInitialized()) {
          
          return false;
        }
      }
      return true;
    }

    /**
     * Reads fields until the stream ends, merging into current values; repeated occurrences of a
     * scalar field overwrite, while repeated color fields merge.
     */
    public StyleBuilder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      while (true) {
        // A tag is the field number shifted left by three, ORed with the wire type, e.g. 10 is
        // field 1 length-delimited, 16 is field 2 varint and 26 is field 3 length-delimited.
        int tag = input.readTag();
        switch (tag) {
          // Zero marks the end of the input, or of the enclosing sub-message when reading a nested
          // color.
          case 0:
            return this;
          case 10:
            bitField0 |= 0x00000001;
            name = input.readBytes();
            continue;
          // A number with no constant, e.g. 0 or 3, yields null and leaves shading and its bit
          // unchanged rather than failing the parse.
          case 16: {
            // unknown enum numbers are skipped
            ShadingModel value = ShadingModel.forNumber(input.readEnum());
            if (value != null) {
              bitField0 |= 0x00000002;
              shading = value;
            }
            continue;
          }
          // An ambient color already present is used as the base, so its fields survive unless the
          // stream supplies them again.
          case 26: {
            Color.Builder subBuilder = Color.newBuilder();
            if ((bitField0 & 0x00000004) == 0x00000004) {
              subBuilder.mergeFrom(ambient);
            }
            input.readMessage(subBuilder, extensionRegistry);
            Color value = subBuilder.buildPartial();
            if (value == null) {
              throw new NullPointerException();
            }
            ambient = value;
            bitField0 |= 0x00000004;
            continue;
          }
          case 34: {
            Color.Builder subBuilder = Color.newBuilder();
            if (hasDiffuse()) {
              subBuilder.mergeFrom(diffuse);
            }
            input.readMessage(subBuilder, extensionRegistry);
            Color value = subBuilder.buildPartial();
            if (value == null) {
              throw new NullPointerException();
            }
            diffuse = value;
            bitField0 |= 0x00000008;
            continue;
          }
          case 42: {
            Color.Builder subBuilder = Color.newBuilder();
            if (hasSpecular()) {
              subBuilder.mergeFrom(specular);
            }
            input.readMessage(subBuilder, extensionRegistry);
            Color value = subBuilder.buildPartial();
            if (value == null) {
              throw new NullPointerException();
            }
            specular = value;
            bitField0 |= 0x00000010;
            continue;
          }
          // Tag 48 is field 6 as a varint; an unknown cull mode number is dropped just as for
          // shading.
          case 48: {
            CullMode value = CullMode.forNumber(input.readEnum());
            if (value != null) {
              bitField0 |= 0x00000020;
              cullMode = value;
            }
            continue;
          }
          // The library reads or skips unrecognized fields; when it returns false the loop stops
          // and returns whatever was merged so far.
          default:
            if (!parseUnknownField(input, extensionRegistry, tag)) {
              return this;
            }
            continue;
        }
      }
    }

    /**
     * Copies through a partial message, so an incomplete builder can still be cloned without an
     * exception.
     */
    @java.lang.Override
    public StyleBuilder clone() {
      return new StyleBuilder().mergeFrom(buildPartial());
    }
  }

  static {
    // Uses the no-argument constructor, which leaves bitFields at 0, then fills the defaults.
    defaultInstance = new MaterialStyle();
    defaultInstance.initFields();
  }

  /**
   * Wire numbers start at 1, so the enum default and the first constant share the value 1.
   */
  public enum ShadingModel
      implements com.google.protobuf.Internal.EnumLite {
    CONSTANT(1),
    LAMBERT(2),
    ;


    public final int getNumber() { return value; }

    /**
     * Returns null for any number without a constant; callers treat null as unknown and skip it.
     */
    public static ShadingModel forNumber(int value) {
      switch (value) {
        case 1: return CONSTANT;
        case 2: return LAMBERT;
        default: return null;
      }
    }

    private final int value;

    private ShadingModel(int value) {
      this.value = value;
    }
  }

  public enum CullMode
      implements com.google.protobuf.Internal.EnumLite {
    NONE(1),
    FRONT(2),
    BACK(3),
    ;


    public final int getNumber() { return value; }

    /**
     * Maps 1 to 3 to the three cull modes and returns null for anything else, including 0 and
     * negative numbers.
     */
    public static CullMode forNumber(int value) {
      switch (value) {
        case 1: return NONE;
        case 2: return FRONT;
        case 3: return BACK;
        default: return null;
      }
    }

    private final int value;

    private CullMode(int value) {
      this.value = value;
    }
  }


}
