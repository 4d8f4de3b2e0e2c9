/* Stand-in for the PDF viewer's native library libpdfview2.so (shipped zipped as the asset "zf"):
   the least shared library, so that pdfviewerwrapper.init can unpack and load it. It exports nothing;
   the stand-in cx.hell classes do not call native code. Built by pom.xml for the build machine. */
