package request

/** The handle of an enqueued request, kept while its target shows the result. */
interface Disposable
