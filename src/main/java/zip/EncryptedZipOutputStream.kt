package zip

typealias EncryptedZipOutputStream = net.lingala.zip4j.io.outputstream.ZipOutputStream
