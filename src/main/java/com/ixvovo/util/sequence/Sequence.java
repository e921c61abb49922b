package com.ixvovo.util.sequence;

/**
 * A sequence that matched an intention.
 */
public class Sequence {
}
