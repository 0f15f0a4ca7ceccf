"""Writes an R class for each library that has resources, holding only the symbols of the
library's R.txt, at the ids that aapt gave them in the merged table (what Gradle does)."""
import os
import re
import sys

merged, aars, out = sys.argv[1:4]
ids = {}
for line in open(merged):
    kind, typ, name, value = line.rstrip("\n").split(" ", 3)
    ids[(typ, name)] = (kind, value)

for lib in sorted(os.listdir(aars)):
    rtxt = os.path.join(aars, lib, "R.txt")
    manifest = os.path.join(aars, lib, "AndroidManifest.xml")
    if not os.path.isfile(rtxt) or os.path.getsize(rtxt) == 0 or not os.path.isfile(manifest):
        continue
    package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
    if package == "com.GarneNor":
        continue
    types = {}
    for line in open(rtxt):
        parts = line.split(" ", 3)
        if len(parts) < 3:
            continue
        typ, name = parts[1], parts[2].strip()
        if (typ, name) in ids:
            types.setdefault(typ, []).append((name,) + ids[(typ, name)])
    path = os.path.join(out, *package.split("."))
    os.makedirs(path, exist_ok=True)
    with open(os.path.join(path, "R.java"), "w") as f:
        f.write("package %s;\n\npublic final class R {\n" % package)
        for typ in sorted(types):
            f.write("  public static final class %s {\n" % typ)
            for name, kind, value in types[typ]:
                f.write("    public static final %s %s = %s;\n" % (kind, name, value))
            f.write("  }\n")
        f.write("}\n")
