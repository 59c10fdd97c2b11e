package com.elveto.cmsdkCore.tags;

/**
 * Result of a tag read; its subclass tells which read it answers.
 */
public abstract class BaseReadHolder {
}
