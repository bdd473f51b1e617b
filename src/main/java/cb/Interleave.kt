package cb

typealias Interleave = org.bouncycastle.math.raw.Interleave
