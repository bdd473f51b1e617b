package mj

/** A class descriptor as DescriptorUtils' isFinalClass reads it: code() is its modality, type() its kind. */
typealias Status = e_2
