package com.renvinor.material;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read view shared by MaterialStyle and its StyleBuilder, with no accessors beyond
 * MessageLiteOrBuilder.
 */
public interface MaterialStyleOrBuilder extends
    MessageLiteOrBuilder {
}
