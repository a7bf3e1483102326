/*
 * Common type implemented by Envelope and Envelope.Builder; it declares no methods of its own.
 */
package com.renvinor.material;

import com.google.protobuf.MessageLiteOrBuilder;

public interface EnvelopeOrBuilder extends
    MessageLiteOrBuilder {
}
