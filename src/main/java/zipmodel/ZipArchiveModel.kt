package zipmodel

typealias ZipArchiveModel = net.lingala.zip4j.model.ZipModel
