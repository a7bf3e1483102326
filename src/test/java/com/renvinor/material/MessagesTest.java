/*
 * Tests MaterialStyle and Envelope parsing by hand-encoding wire bytes with Example.bytes. part,
 * color and style build the nested payloads. The tests cover required fields that are checked only
 * at build, skipping of unknown fields and enum numbers, merging of repeated or merged messages,
 * and whether re-serializing reproduces the input bytes.
 */
package com.renvinor.material;

import static com.renvinor.material.Example.bytes;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;

import org.junit.Test;

public class MessagesTest {

  private static ByteString part(String data) throws IOException {
    return bytes(o -> o.writeBytes(1, ByteString.copyFromUtf8(data)));
  }

  private static ByteString color(float red, float green, float blue) throws IOException {
    return bytes(o -> { o.writeFloat(1, red); o.writeFloat(2, green); o.writeFloat(3, blue); });
  }

  private static ByteString style() throws IOException {
    ByteString ambient = color(0.1f, 0.2f, 0.3f);
    ByteString diffuse = color(0.4f, 0.5f, 0.6f);
    ByteString specular = color(0.7f, 0.8f, 0.9f);
    return bytes(o -> {
      o.writeString(1, "brick");
      // Enum number 2 is expected to read as LAMBERT and number 3 in field 6 as BACK. Fields 3, 4
      // and 5 carry the ambient, diffuse and specular colors.
      o.writeEnum(2, 2);
      o.writeBytes(3, ambient);
      o.writeBytes(4, diffuse);
      o.writeBytes(5, specular);
      o.writeEnum(6, 3);
    });
  }

  @Test
  public void readsEnvelope() throws IOException {
    ByteString first = part("head");
    ByteString second = part("body");
    Envelope envelope = Envelope.newBuilder()
        .mergeFrom(bytes(o -> { o.writeBytes(1, first); o.writeBytes(2, second); })).build();

    assertEquals("head", envelope.getFirstPart().getData().toStringUtf8());
    assertEquals("body", envelope.getSecondPart().getData().toStringUtf8());
  }

  @Test
  public void readsMaterialStyle() throws IOException {
    MaterialStyle style = MaterialStyle.newBuilder().mergeFrom(style()).build();

    assertEquals("brick", style.getName());
    assertEquals(MaterialStyle.ShadingModel.LAMBERT, style.getShading());
    assertEquals(0.3f, style.getAmbient().getBlue(), 0f);
    assertEquals(0.5f, style.getDiffuse().getGreen(), 0f);
    assertEquals(0.7f, style.getSpecular().getRed(), 0f);
    assertEquals(MaterialStyle.CullMode.BACK, style.getCullMode());
  }

  @Test
  public void missingOrIncompleteFieldsThrowOnlyAtBuild() throws IOException {
    ByteString first = part("head");
    ByteString empty = ByteString.EMPTY;
    Envelope.Builder noSecond = Envelope.newBuilder().mergeFrom(bytes(o -> o.writeBytes(1, first)));
    // Parsing an incomplete message succeeds, and only build throws; buildPartial still returns
    // what was read.
    assertThrows(UninitializedMessageException.class, noSecond::build);
    assertFalse(noSecond.buildPartial().hasSecondPart());
    Envelope.Builder emptyPart = Envelope.newBuilder()
        .mergeFrom(bytes(o -> { o.writeBytes(1, first); o.writeBytes(2, empty); }));
    assertThrows(UninitializedMessageException.class, emptyPart::build);
    assertFalse(emptyPart.buildPartial().getSecondPart().hasData());

    MaterialStyle.StyleBuilder noName = MaterialStyle.newBuilder().mergeFrom(bytes(o -> o.writeEnum(2, 1)));
    assertThrows(UninitializedMessageException.class, noName::build);
    assertTrue(noName.buildPartial().hasShading());
    MaterialStyle.StyleBuilder noShading = MaterialStyle.newBuilder()
        .mergeFrom(bytes(o -> o.writeString(1, "brick")));
    assertThrows(UninitializedMessageException.class, noShading::build);
    ByteString noBlue = bytes(o -> { o.writeFloat(1, 1f); o.writeFloat(2, 1f); });
    MaterialStyle.StyleBuilder incompleteColor = MaterialStyle.newBuilder().mergeFrom(bytes(o -> {
      o.writeString(1, "brick");
      o.writeEnum(2, 1);
      o.writeBytes(5, noBlue);
    }));
    // A nested Color without blue makes the whole style incomplete, even though its own name and
    // shading are set.
    assertThrows(UninitializedMessageException.class, incompleteColor::build);
    assertFalse(incompleteColor.buildPartial().getSpecular().hasBlue());
  }

  @Test
  public void unknownFieldsAndEnumNumbersAreSkipped() throws IOException {
    ByteString diffuse = bytes(o -> {
      // Field 7 inside the color is unknown and is skipped, so green and blue still arrive after
      // it.
      o.writeFloat(1, 1f); o.writeString(7, "x"); o.writeFloat(2, 2f); o.writeFloat(3, 3f);
    });
    MaterialStyle style = MaterialStyle.newBuilder().mergeFrom(bytes(o -> {
      o.writeUInt64(9, 42);
      o.writeString(1, "brick");
      o.writeEnum(2, 2);
      // 99 is not a known ShadingModel number, so it does not replace the LAMBERT read just before
      // it. Likewise, 7 in field 6 leaves the cull mode unset.
      o.writeEnum(2, 99);
      o.writeBytes(4, diffuse);
      o.writeEnum(6, 7);
      o.writeFixed64(10, 5);
    })).build();
    assertEquals("brick", style.getName());
    assertEquals(MaterialStyle.ShadingModel.LAMBERT, style.getShading());
    assertEquals(3f, style.getDiffuse().getBlue(), 0f);
    assertFalse(style.hasCullMode());

    // Field 4 is unknown to Part and is skipped, and data still reads as "a".
    ByteString first = bytes(o -> { o.writeUInt32(4, 1); o.writeBytes(1, ByteString.copyFromUtf8("a")); });
    ByteString second = part("b");
    Envelope envelope = Envelope.newBuilder().mergeFrom(bytes(o -> {
      o.writeString(3, "unknown");
      o.writeBytes(1, first);
      o.writeBytes(2, second);
    })).build();
    assertEquals("a", envelope.getFirstPart().getData().toStringUtf8());
  }

  @Test
  public void repeatedOrMergedMessagesMergeIntoTheEarlierOne() throws IOException {
    ByteString redGreen = bytes(o -> { o.writeFloat(1, 1f); o.writeFloat(2, 2f); });
    ByteString blue = bytes(o -> o.writeFloat(3, 3f));
    MaterialStyle repeated = MaterialStyle.newBuilder().mergeFrom(bytes(o -> {
      o.writeString(1, "brick");
      o.writeEnum(2, 1);
      o.writeBytes(3, redGreen);
      // A second occurrence of field 3 merges into the earlier color instead of replacing it, so
      // red, green and blue all end up set.
      o.writeBytes(3, blue);
    })).build();
    assertEquals(1f, repeated.getAmbient().getRed(), 0f);
    assertEquals(3f, repeated.getAmbient().getBlue(), 0f);

    MaterialStyle onlyBlue = MaterialStyle.newBuilder()
        .mergeFrom(bytes(o -> { o.writeString(1, "tile"); o.writeBytes(3, blue); })).buildPartial();
    MaterialStyle merged = MaterialStyle.newBuilder()
        .mergeFrom(bytes(o -> { o.writeEnum(2, 1); o.writeBytes(3, redGreen); }))
        .mergeFrom(onlyBlue).build();
    assertEquals("tile", merged.getName());
    assertEquals(2f, merged.getAmbient().getGreen(), 0f);
    assertEquals(3f, merged.getAmbient().getBlue(), 0f);

    ByteString first = part("a");
    ByteString second = part("b");
    ByteString empty = ByteString.EMPTY;
    Envelope envelope = Envelope.newBuilder().mergeFrom(bytes(o -> {
      o.writeBytes(1, first);
      o.writeBytes(2, second);
      // A repeated field 1 holding an empty Part merges nothing in, so the first part keeps "a".
      o.writeBytes(1, empty);
    })).build();
    assertEquals("a", envelope.getFirstPart().getData().toStringUtf8());
    Envelope other = Envelope.newBuilder().mergeFrom(bytes(o -> o.writeBytes(2, first))).buildPartial();
    // The other envelope's second part has data "a", which replaces "b".
    Envelope mergedEnvelope = envelope.toBuilder().mergeFrom(other).build();
    assertEquals("a", mergedEnvelope.getFirstPart().getData().toStringUtf8());
    assertEquals("a", mergedEnvelope.getSecondPart().getData().toStringUtf8());
  }

  @Test
  public void writeToGivesBackTheBytesRead() throws IOException {
    ByteString style = style();
    assertArrayEquals(style.toByteArray(),
        MaterialStyle.newBuilder().mergeFrom(style).build().toByteArray());

    ByteString first = part("head");
    ByteString second = part("body");
    ByteString envelope = bytes(o -> { o.writeBytes(1, first); o.writeBytes(2, second); });
    assertArrayEquals(envelope.toByteArray(),
        Envelope.newBuilder().mergeFrom(envelope).build().toByteArray());
  }
}
