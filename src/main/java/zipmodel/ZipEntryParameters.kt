package zipmodel

typealias ZipEntryParameters = net.lingala.zip4j.model.ZipParameters
